/*
 * Holds one fixed-size block of a channel's slots and tears down a slot whose waiter was
 * interrupted. Each slot's element and state sit side by side in one AtomicReferenceArray.
 * resumeAt reads the state through getState, swaps a parked waiter for an interrupted marker with
 * casState, and clears the element with setElement. On that path it then calls cleanup, which
 * reports receive-side slots to the owning channel before notifying the segment itself.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedSegment {
    public final ChannelCore owner;
    /**
     * Slot i keeps its element at index 2*i and its state at 2*i+1, hence the doubled length;
     * every accessor below applies that mapping.
     */
    public final AtomicReferenceArray<Object> states;

    public ChannelSegment(long id, ChannelSegment previous, ChannelCore channel, int pointers) {
        super(id, previous, pointers);
        this.owner = channel;
        this.states = new AtomicReferenceArray<>(ChannelSymbols.SEGMENT_SIZE * 2);
    }

    @Override
    public final int segmentSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void resumeAt(int index, CoroutineContext context) {
        int size = ChannelSymbols.SEGMENT_SIZE;
        // Indexes at or above the segment size denote the send side of the same slot; e.g. if the
        // size were 32, index 35 means slot 3 as a send, while 3 means slot 3 as a receive.
        boolean isSend = index >= size;
        if (isSend) {
            index -= size;
        }
        ChannelCore channel;
        while (true) {
            Object state = getState(index);
            // A waiter still parked here is replaced by the side-specific interrupted marker; if
            // the CAS fails because the state changed, the loop re-reads the state and decides
            // again.
            if ((state instanceof Waiter) || (state instanceof WaiterWrapper)) {
                boolean wasEmpty = casState(index, state, isSend ? ChannelSymbols.STATE_INTERRUPTED_SEND : ChannelSymbols.STATE_INTERRUPTED_RECEIVE);
                if (wasEmpty) {
                    setElement(index, null);
                    cleanup(index, !isSend);
                    if (isSend) {
                        channel = this.owner;
                        break;
                    } else {
                        return;
                    }
                }
            } else if (state != ChannelSymbols.STATE_INTERRUPTED_SEND && state != ChannelSymbols.STATE_INTERRUPTED_RECEIVE) {
                // Another thread is mid-transition on this slot, so spin until the state settles.
                if (state == ChannelSymbols.STATE_RESUMING || state == ChannelSymbols.STATE_BUFFER_EXPANDING) {
                    continue;
                } else if (state == ChannelSymbols.STATE_BROKEN || state == ChannelSymbols.STATE_DONE || state == ChannelSymbols.STATE_CHANNEL_CLOSED) {
                    // The slot already finished or the channel closed, so there is nothing to
                    // undo.
                    return;
                } else {
                    // Any other state breaks the slot's state machine and is reported as an
                    // illegal state.
                    CheckHelper.throwIllegalState(state, "unexpected state: ");
                    return;
                }
            } else {
                // Already marked interrupted by someone else, so only the stored element still
                // needs releasing.
                setElement(index, null);
                if (isSend) {
                    channel = this.owner;
                    break;
                }
                return;
            }
        }
        channel.getClass();
    }

    public final boolean casState(int index, Object oldState, Object newState) {
        // States live at odd indexes; e.g. slot 4 maps to array index 9.
        int stateIndex = index * 2 + 1;
        // Retries while the slot still holds oldState and returns false as soon as it holds
        // anything else, so a true result means this call made the swap.
        while (!this.states.compareAndSet(stateIndex, oldState, newState)) {
            if (this.states.get(stateIndex) != oldState) {
                return false;
            }
        }
        return true;
    }

    public final Object getState(int index) {
        return this.states.get((index * 2) + 1);
    }

    public final void setElement(int index, Object value) {
        this.states.set(index * 2, value);
    }

    public final void setStateAt(int index, Object value) {
        this.states.set((index * 2) + 1, value);
    }

    public final void cleanup(int index, boolean mayCloseChannel) {
        if (mayCloseChannel) {
            ChannelCore owner = this.owner;
            owner.getClass();
            long size = (long) ChannelSymbols.SEGMENT_SIZE;
            // The channel-wide slot number is segment id times segment size plus the local index;
            // e.g. segment 2 with size 32 and index 5 gives 69.
            owner.onSlotCancelled((this.id * size) + ((long) index));
        }
        // Runs for both sides, after the optional channel notification.
        onSlotCleaned();
    }
}
