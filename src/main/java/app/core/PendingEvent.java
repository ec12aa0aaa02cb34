package app.core;

/**
 * An event as the app hands it over: its payload, priority and extras.
 */
public final class PendingEvent {
    public final Object payload;
    public final Options options;
    public final EventExtras extras;

    public PendingEvent(Object payload, Options options, EventExtras extras) {
        this.payload = payload;
        this.options = options;
        this.extras = extras;
    }
}
