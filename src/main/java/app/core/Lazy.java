/*
 * Provides a value and reports whether it has been initialized yet.
 */
package app.core;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
