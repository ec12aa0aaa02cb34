/*
 * Weakly references a Resource registered with the queue, while holding its key and cacheable flag
 * strongly. This keeps both readable after the resource is collected. result starts as null.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakRef extends WeakReference {
    public final SourceKey key;
    public final boolean cacheable;

    public DecodeResult result;

    public ResourceWeakRef(SourceKey key, Resource resource, ReferenceQueue referenceQueue) {
        super(resource, referenceQueue);
        AnimationUtil.checkNotNull(key, "Argument must not be null");
        this.key = key;
        this.cacheable = resource.isCacheable();
        this.result = null;
    }
}
