package app.core;

/**
 * A resource held by the loader's caches.
 */
public interface Resource extends DecodeResult {
    /**
     * Whether the resource may go into the memory cache when released; resources are by default.
     */
    default boolean isCacheable() {
        return true;
    }
}
