/*
 * Wraps a Resource so it can be locked while in use and recycled later. Instances are reused
 * through a shared pool built with size 20 and ImageCodecFactory(7). A recycle while locked is
 * only recorded, and the matching unlock then performs it. Recycling releases the inner resource,
 * clears the reference and returns this wrapper to the pool.
 */
package app.core;

public final class PooledResource implements Resource, PoolableItem {
    public static final FactoryPool pool = Pools.simplePool(20, new ImageCodecFactory(7));
    public Resource resource;
    public boolean locked;
    public boolean recycled;
    public final StateVerifier stateVerifier = new StateVerifier();

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final StateVerifier getStateVerifier() {
        return stateVerifier;
    }

    public final synchronized void unlock() {
        stateVerifier.check();
        // Unlocking twice, or unlocking a wrapper that was never locked, throws
        // IllegalStateException.
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        if (recycled) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return resource.get();
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.check();
        recycled = true;
        // While locked, only the recycled flag is set; unlock completes the recycle.
        if (!locked) {
            resource.recycle();
            resource = null;
            pool.release(this);
        }
    }
}
