package app.core;

/**
 * Counts events dropped per log source and reason.
 */
public interface MetricsStore {
    void recordDropped(int count, DropReason reason, String logSource);
}
