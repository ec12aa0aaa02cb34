package app.core;

public interface FetcherReadyCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception exception);
}
