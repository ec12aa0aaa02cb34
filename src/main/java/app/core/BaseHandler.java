package app.core;

/**
 * Base of a handler that is looked up by its key.
 */
public abstract class BaseHandler {
    public final Object key;

    public BaseHandler(Object key) {
        this.key = key;
    }
}
