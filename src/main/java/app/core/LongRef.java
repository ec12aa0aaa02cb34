package app.core;

/**
 * A mutable long shared between a function and its caller.
 */
public final class LongRef {
    public long value;
}
