/*
 * An immutable value that holds a stored event's row id, its EncodedCacheKey and the
 * EventInternal. equals and hashCode compare all three by content. TaskCallbackHandler builds
 * these when loading batches and swaps in copies that carry metadata.
 */
package app.core;

import com.google.android.datatransport.runtime.EventInternal;

public final class PersistedEvent {

    /**
     * The row ID of the event.
     */
    public final long id;

    /**
     * The {@link TransportContext} this event was inserted for.
     */
    public final EncodedCacheKey transportContext;

    /**
     * The event.
     */
    public final EventInternal event;

    public PersistedEvent(long id, EncodedCacheKey transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            // All three fields must match. The constructor does not check for null, so a null
            // transportContext or event makes equals and hashCode throw NullPointerException.
            return this.id == that.id && this.transportContext.equals(that.transportContext) && this.event.equals(that.event);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its two halves: id 5 gives 5, and id 2^32
        // gives 1.
        h ^= (int) (this.id >>> 32 ^ this.id);
        h *= 1000003;
        h ^= this.transportContext.hashCode();
        h *= 1000003;
        h ^= this.event.hashCode();
        return h;
    }

    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
