package app.core;

/**
 * Marks futures whose state this package sets itself, so their value can be read directly.
 */
public interface FutureMarker {
}
