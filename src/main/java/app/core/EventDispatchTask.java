/*
 * Packs a dispatcher, an event name, a time, a duration and a type selector into a Runnable.
 */
package app.core;


public final class EventDispatchTask implements Runnable {
    public final Object dispatcher;
    public final String eventName;
    public final long durationMs;
    public final long timeMs;
    public final int type;

    /**
     * Time comes before duration here, unlike the field order, so callers pass timeMs third.
     */
    public EventDispatchTask(Object dispatcher, String eventName, long timeMs, long durationMs, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.eventName = eventName;
        this.timeMs = timeMs;
        this.durationMs = durationMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
