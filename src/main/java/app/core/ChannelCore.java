package app.core;

/**
 * The channel that owns a segment's slots.
 */
public interface ChannelCore {
    /**
     * Called when the waiter in slot globalIndex (segment id * SEGMENT_SIZE + index) is cancelled.
     */
    void onSlotCancelled(long globalIndex);
}
