package app.core;

/**
 * A clock: now() is the current time in milliseconds.
 */
public interface TimeSource {
    long now();
}
