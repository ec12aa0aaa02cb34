/*
 * Holds the slot count per channel segment and the shared MarkerSymbol instances that name slot
 * and channel states.
 */
package app.core;

public abstract class ChannelSymbols {
    /**
     * Slots per channel segment.
     */
    public static final int SEGMENT_SIZE = 32;
    /**
     * Each state is a single static instance, created once when the class loads.
     */
    public static final MarkerSymbol STATE_BUFFER_EXPANDING = new MarkerSymbol("RESUMING_BY_EB");
    public static final MarkerSymbol STATE_RESUMING = new MarkerSymbol("RESUMING_BY_RCV");
    public static final MarkerSymbol STATE_INTERRUPTED_SEND = new MarkerSymbol("INTERRUPTED_SEND");
    public static final MarkerSymbol STATE_INTERRUPTED_RECEIVE = new MarkerSymbol("INTERRUPTED_RCV");
    public static final MarkerSymbol STATE_BROKEN = new MarkerSymbol("POISONED");
    public static final MarkerSymbol STATE_DONE = new MarkerSymbol("DONE_RCV");
    public static final MarkerSymbol STATE_CHANNEL_CLOSED = new MarkerSymbol("CHANNEL_CLOSED");
}
