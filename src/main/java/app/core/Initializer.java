package app.core;

/**
 * A function of no arguments.
 */
public interface Initializer {
    Object invoke();
}
