package app.core;

/**
 * Limits of the event store: events per upload batch and how old an event may get.
 */
public final class StoreConfig {
    public final int loadBatchSize;
    public final long eventCleanUpAge;

    public StoreConfig(int loadBatchSize, long eventCleanUpAge) {
        this.loadBatchSize = loadBatchSize;
        this.eventCleanUpAge = eventCleanUpAge;
    }
}
