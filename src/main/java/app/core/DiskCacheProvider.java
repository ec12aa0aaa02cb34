package app.core;

/**
 * Gives the disk cache, opening it on first use.
 */
public interface DiskCacheProvider {
    DiskStore getDiskCache();
}
