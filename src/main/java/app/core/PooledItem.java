package app.core;

/**
 * A reusable two-part key; ObjectPool clears both parts when it takes the key back.
 */
public final class PooledItem {
    public Object first;
    public Object second;
}
