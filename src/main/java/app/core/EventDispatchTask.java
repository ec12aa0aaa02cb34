package app.core;


public final class EventDispatchTask implements Runnable {
    public final Object dispatcher;
    public final String eventName;
    public final long durationMs;
    public final long timeMs;
    public final int type;

    /**
     * The third argument becomes timeMs and the fourth durationMs.
     */
    public EventDispatchTask(Object obj, String str, long j, long j2, int i) {
        this.type = i;
        this.dispatcher = obj;
        this.eventName = str;
        this.timeMs = j;
        this.durationMs = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
