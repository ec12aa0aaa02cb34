package app.core;

/**
 * A source type that adds nothing of its own.
 */
public interface BaseSource {
}
