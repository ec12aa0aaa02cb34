package app.core;

/**
 * HttpClient's two small jobs: built with (url, callback) it runs a GET off the main thread; built
 * with (callback, message) it hands the failure message to the callback on the main thread.
 */
public final class FetchTask implements Runnable {
    public final String url;
    public final String message;
    public final JsonCallback callback;

    public FetchTask(String url, JsonCallback callback) {
        this.url = url;
        this.message = null;
        this.callback = callback;
    }

    public FetchTask(JsonCallback callback, String message) {
        this.url = null;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (url != null) {
            HttpClient.sendRequest(url, "GET", null, callback);
        } else {
            callback.onError(message);
        }
    }
}
