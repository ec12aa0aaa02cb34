package app.core;

/**
 * A coroutine started without dispatch, which restores the thread context itself.
 */
public interface UndispatchedCompletion {
    /**
     * Returns true when the caller still has to restore the thread context.
     */
    boolean clearThreadContext();
}
