/*
 * Disposable subtype that declares no members of its own.
 */
package app.core;

public interface ScopedMarker extends Disposable {}
