package app.core;

/**
 * Loads the data of one model, once, and hands it to the callback.
 */
public interface Fetcher {
    Class getDataClass();

    void loadData(Priority priority, FetcherReadyCallback callback);

    void cleanup();

    int getSourceType();

    void cancel();
}
