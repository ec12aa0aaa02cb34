package app.core;

/**
 * One 8 KiB piece of a SegmentedBuffer: bytes from pos to limit are readable. Segments form a
 * circular doubly linked list whose head is the buffer's head.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    /**
     * Unlinks this segment and returns the one after it, or null when it was the only one.
     */
    public final BufferSegment pop() {
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Links segment in after this one and returns it.
     */
    public final BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
