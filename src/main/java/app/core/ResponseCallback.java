package app.core;

import com.google.gson.JsonObject;

/**
 * ResponseHandler's own roles beside JsonCallback: handling a parsed answer, and building its
 * loader from the registry.
 */
public interface ResponseCallback {
    void handleResponse(JsonObject jsonObject);

    Loader load(LoaderRegistry registry);
}
