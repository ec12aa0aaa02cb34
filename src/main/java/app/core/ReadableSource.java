package app.core;

/**
 * A Source that wraps another and checks or limits what it reads.
 */
public interface ReadableSource extends Source {
}
