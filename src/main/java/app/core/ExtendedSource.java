/*
 * Interface that adds no members beyond those it inherits from Disposable.
 */
package app.core;

public interface ExtendedSource extends Disposable {
}
