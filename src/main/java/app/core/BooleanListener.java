package app.core;

/**
 * Told when a boolean state (such as connectivity) changes.
 */
public interface BooleanListener {
    void dispatchChange(boolean selfChange);
}
