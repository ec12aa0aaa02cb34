package app.core;

/**
 * A one-argument function over untyped values.
 */
public interface ConsumerMarker {
    Object apply(Object obj);
}
