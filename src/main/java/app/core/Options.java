package app.core;

/**
 * How urgently an event is sent; the scheduler keeps its delays per value.
 */
public enum Options {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
