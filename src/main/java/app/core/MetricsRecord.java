package app.core;

import java.util.List;

/**
 * Client metrics for one time window: per log source, global, and the app's namespace.
 */
public final class MetricsRecord {
    public final Object window;
    public final List logSourceMetrics;
    public final StorageMetrics globalMetrics;
    public final String appNamespace;

    public MetricsRecord(Object window, List logSourceMetrics, StorageMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
