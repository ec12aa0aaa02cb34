package app.core;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Loads the data of one model, once, and hands it to the callback.
 */
public interface Fetcher {
    Class getDataClass();

    void loadData(Priority priority, DataFetcher.DataCallback callback);

    void cleanup();

    int getSourceType();

    void cancel();
}
