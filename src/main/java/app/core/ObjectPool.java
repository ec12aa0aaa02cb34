/*
 * Thread-safe store of reusable PooledItem objects held in an ArrayDeque.
 */
package app.core;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int kind) {
        // Kind 1 uses the deque's default starting capacity and every other kind starts at
        // capacity 0; both grow as needed.
        switch (kind) {
            case 1: {
                this.pool = new ArrayDeque();
                return;
            }
            default: {
                this.pool = new ArrayDeque(0);
            }
        }
    }

    /**
     * Both slots are cleared before the item is queued, so pooled items hold no references to
     * earlier values.
     */
    public synchronized void release(PooledItem pooledItem) {
        pooledItem.first = null;
        pooledItem.second = null;
        this.pool.offer(pooledItem);
    }
}
