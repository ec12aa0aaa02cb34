package app.core;

/**
 * Something bytes can be read from: a SegmentedBuffer or a BufferedSource.
 */
public interface ByteSource {
}
