package app.core;

/**
 * Holder for one event. Every field is boxed or a reference, so an unset field stays null.
 */
public final class EventData {
    public Long time;
    public Integer code;
    public EventDetails details;
    public Long duration;
    public byte[] payload;
    public String payloadText;
    public Long offset;
    public ConnectionInfo connection;
    public EventExtras extras;
}
