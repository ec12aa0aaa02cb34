/*
 * Holds up to MAX_SPARE spare segments in a singly linked stack that all threads share under the
 * class lock. take pops a spare segment or allocates a new one, and recycle resets a segment and
 * pushes it back.
 */
package app.core;

/**
 * Keeps a few spare segments so buffers do not allocate 8 KiB for every write.
 */
public abstract class SegmentPool {
    public static final int MAX_SPARE = 8;

    public static BufferSegment next;
    public static int count;

    public static synchronized BufferSegment take() {
        BufferSegment result = next;
        if (result == null) {
            return new BufferSegment();
        }
        next = result.next;
        result.next = null;
        count--;
        return result;
    }

    public static void recycle(BufferSegment segment) {
        // Only unlinked segments are accepted, and once the stack is full, extra segments are
        // dropped.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        synchronized (SegmentPool.class) {
            if (count >= MAX_SPARE) {
                return;
            }
            count++;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
