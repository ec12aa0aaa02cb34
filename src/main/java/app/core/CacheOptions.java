/*
 * Option map used as a cache key. updateDigest feeds each key's name bytes and its value into a
 * MessageDigest through that key's own updater, while equals and hashCode compare only the stored
 * values.
 */
package app.core;

import java.security.MessageDigest;

public final class CacheOptions implements SourceKey {
    public final HashCachingArrayMap values = new HashCachingArrayMap();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            ResourceKey resourceKey = (ResourceKey) values.keyAt(i);
            Object value = values.valueAt(i);
            KeyUpdater updater = resourceKey.updater;
            // Name bytes are encoded once and kept on the key, so later digests reuse them instead
            // of re-encoding.
            if (resourceKey.cachedBytes == null) {
                resourceKey.cachedBytes = resourceKey.key.getBytes(SourceKey.CHARSET);
            }
            updater.updateKey(resourceKey.cachedBytes, value, messageDigest);
        }
    }

    public final Object getOptionValue(ResourceKey resourceKey) {
        // Options absent from the map fall back to the key's defaultValue.
        return values.containsKey(resourceKey) ? values.get(resourceKey) : resourceKey.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CacheOptions) {
            return values.equals(((CacheOptions) o).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + '}';
    }
}
