package app.core;

/**
 * The retry delays of one priority: the first delay and the longest allowed.
 */
public final class SchedulerValues {
    public final long baseDelay;
    public final long maxDelay;

    public SchedulerValues(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }
}
