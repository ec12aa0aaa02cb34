package app.core;

import com.google.gson.JsonObject;

/**
 * Answer of one HttpClient request, always delivered on the main thread: the parsed JSON object,
 * or a message when the request, the read or the parse failed.
 */
public interface JsonCallback {
    void onSuccess(JsonObject jsonObject);

    void onError(String message);
}
