package app.core;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;

/**
 * A segment of slots in a linked list of segments. The upper bits of cleanedAndPointers count
 * the pointers to this segment, the lower ones its cleaned slots.
 */
public abstract class LinkedSegment {
    public final long id;
    public final LinkedSegment prev;
    public final AtomicInteger cleanedAndPointers;
    public volatile boolean removed;

    public LinkedSegment(long id, LinkedSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cleanedAndPointers = new AtomicInteger(pointers << 16);
    }

    public abstract int segmentSize();

    /**
     * Called when the waiter in slot index is cancelled while it runs in context.
     */
    public abstract void resumeAt(int index, CoroutineContext context);

    /**
     * Once every slot is cleaned and nothing points here, the segment is removed.
     */
    public final void onSlotCleaned() {
        if (this.cleanedAndPointers.incrementAndGet() == segmentSize()) {
            this.removed = true;
        }
    }
}
