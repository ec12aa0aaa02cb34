package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that evicts least recently used items once their total size passes maxSize.
 */
public abstract class SizeLruCache {
    public final LinkedHashMap<Object, Object> cache = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public SizeLruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Size of one item in the cache's unit; 1 counts items.
     */
    public int getSize(Object item) {
        return 1;
    }

    /**
     * Called for each item pushed out to make room.
     */
    public void onItemEvicted(Object key, Object item) {
    }

    public final synchronized Object get(Object key) {
        return cache.get(key);
    }

    /**
     * An item larger than the whole cache is not kept and is evicted at once.
     */
    public final synchronized Object put(Object key, Object item) {
        int size = getSize(item);
        if (size >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            currentSize += size;
        }
        Object old = cache.put(key, item);
        if (old != null) {
            currentSize -= getSize(old);
            if (!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        trimToSize(maxSize);
        return old;
    }

    public final synchronized void trimToSize(long size) {
        while (currentSize > size) {
            Map.Entry<Object, Object> last = cache.entrySet().iterator().next();
            Object item = last.getValue();
            currentSize -= getSize(item);
            Object key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, item);
        }
    }
}
