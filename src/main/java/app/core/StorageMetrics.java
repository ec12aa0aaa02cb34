package app.core;

/**
 * Global metrics: the event store's storage figures.
 */
public final class StorageMetrics {
    public final Object storageMetrics;

    public StorageMetrics(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
