package app.core;

/**
 * A one-argument function over untyped values.
 */
public interface IntCallback {
    Object invoke(Object obj);
}
