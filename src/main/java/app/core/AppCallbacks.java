package app.core;

/**
 * Maps one value to another; EventSender uses it to turn an event payload into bytes.
 */
public interface AppCallbacks {
    Object apply(Object obj);
}
