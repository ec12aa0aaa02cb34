package app.core;

/**
 * Schedules an upload attempt for a transport context.
 */
public interface WorkScheduler {
    void schedule(EncodedCacheKey transportContext, int attemptNumber, boolean force);
}
