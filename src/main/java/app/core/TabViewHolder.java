package app.core;

/**
 * Schedules an upload attempt for a transport context.
 */
public interface TabViewHolder {
    void schedule(EncodedCacheKey transportContext, int attemptNumber, boolean force);
}
