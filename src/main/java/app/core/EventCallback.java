/*
 * Interface that extends Disposable and adds no methods of its own.
 */
package app.core;

public interface EventCallback extends Disposable {
}
