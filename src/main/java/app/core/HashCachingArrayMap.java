package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Caches the hashCode of this Map.
 *
 * @param <K> the type of keys maintained by this map.
 * @param <V> the type of mapped values.
 */
public final class HashCachingArrayMap<K, V> extends ArrayMap<K, V> {
    public int hashCache;

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero means "not computed", so a map whose real hash is zero recomputes on every call.
        // The result is still correct.
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public V put(K key, V value) {
        // Every mutator clears the cache before delegating, so the next hashCode() reflects the
        // new contents.
        hashCache = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCache = 0;
        return super.setValueAt(index, value);
    }
}
