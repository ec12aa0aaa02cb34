package app.core;

/**
 * Turns a model (a Uri, a File, a URL...) into the load data that fetches it.
 */
public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, CacheOptions options);

    boolean handles(Object model);
}
