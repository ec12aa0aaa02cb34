/*
 * Size-bounded cache that returns each evicted PoolItem to the shared PoolItem.pool queue. It
 * locks on that queue so that concurrent offers don't interleave.
 */
package app.core;

import java.util.ArrayDeque;

public final class RecyclingPool extends SizeLruCache {
    public RecyclingPool(long currentSize) {
        super(currentSize);
    }

    @Override
    public final void onItemEvicted(Object item, Object data) {
        PoolItem poolItem = (PoolItem) item;
        poolItem.getClass();
        ArrayDeque<PoolItem> arrayDeque = PoolItem.pool;
        synchronized (arrayDeque) {
            arrayDeque.offer(poolItem);
        }
    }
}
