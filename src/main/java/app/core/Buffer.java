package app.core;

/**
 * The buffer a BufferedSource reads through.
 */
public final class Buffer extends SegmentedBuffer {
}
