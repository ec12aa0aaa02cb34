package app.core;

/**
 * Told whether a generator's fetcher produced data (with the key it is cached under) or failed.
 */
public interface DataFetchCallback {
    void onDataFetcherReady(SourceKey sourceKey, Object data, Fetcher fetcher, int dataSource, SourceKey attemptedKey);

    void onDataFetcherFailed(SourceKey attemptedKey, Exception e, Fetcher fetcher, int dataSource);
}
