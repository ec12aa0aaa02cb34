package app.core;

/**
 * Owner of cached resources; releaser takes back those the memory cache evicts.
 */
public final class ResourceManager {
    public final Releaser releaser;

    public ResourceManager(Releaser releaser) {
        this.releaser = releaser;
    }

    public interface Releaser {
        void release(Resource resource, boolean forceNextFrame);
    }
}
