package app.core;

/**
 * Told when a watched flag (e.g. connectivity) changes, with its new value.
 */
public interface SetFlushListener {
    void onChanged(boolean value);
}
