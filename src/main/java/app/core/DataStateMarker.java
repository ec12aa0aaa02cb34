/*
 * Marker type: a Disposable that adds no members of its own.
 */
package app.core;

public interface DataStateMarker extends Disposable {
}
