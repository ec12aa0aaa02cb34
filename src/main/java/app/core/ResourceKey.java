package app.core;

/**
 * A named option with a default value. Equality is by name alone.
 */
public final class ResourceKey {
    public final String key;
    public final Object defaultValue;
    public final KeyUpdater updater;
    public volatile byte[] cachedBytes;

    public ResourceKey(String key, Object defaultValue, KeyUpdater updater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    /**
     * An option that changes only what is loaded in memory, so it adds nothing to disk-cache keys.
     */
    public static ResourceKey create(Object defaultValue, String key) {
        return new ResourceKey(key, defaultValue, (keyBytes, value, digest) -> {
        });
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ResourceKey && key.equals(((ResourceKey) o).key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + "'}";
    }
}
