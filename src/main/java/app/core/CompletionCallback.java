package app.core;

/**
 * Called once with the cause when a job completes; null when it completed normally.
 */
public interface CompletionCallback {
    void invoke(Throwable cause);
}
