package app.core;

import java.io.File;

/**
 * A disk cache: get returns the cached file for a key, or null; put writes one through the writer.
 */
public interface DiskStore {
    File get(CacheKey key);

    void put(CacheKey key, WorkScheduler writer);
}
