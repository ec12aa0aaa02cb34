/*
 * LRU cache that measures each entry by its resource's own size, with a null value counting as 1.
 * Evicted resources go to the attached ResourceManager's releaser with the flag true. With no
 * manager attached, or with a null value, eviction just drops the entry.
 */
package app.core;

public final class ResourceLruCache extends SizeLruCache {
    public ResourceManager cache;

    @Override
    public final int getSize(Object obj) {
        Resource resource = (Resource) obj;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        Resource resource = (Resource) obj2;
        ResourceManager listener = cache;
        if (listener == null || resource == null) {
            return;
        }
        listener.releaser.release(resource, true);
    }

    public ResourceLruCache(long j) {
        super(j);
    }
}
