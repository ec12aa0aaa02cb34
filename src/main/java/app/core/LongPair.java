/*
 * Immutable holder for a start offset and an end offset, both longs.
 */
package app.core;

public final class LongPair {
    public final long endOffset;
    public final long startOffset;

    public LongPair(long startOffset, long endOffset, int flags) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
