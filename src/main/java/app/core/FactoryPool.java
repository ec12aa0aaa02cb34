/*
 * Wraps a synchronized pool so that acquire does not return null: an empty pool falls back to the
 * factory. PoolableItem instances have their state verifier flag cleared on acquire and set on
 * release. The resetter sees every released object before it goes back to the pool.
 */
package app.core;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final ObjectFactory factory;
    public final ResultCallback resetter;
    public final Pools.SynchronizedPool pool;

    public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, ResultCallback reset) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = reset;
    }

    @Override
    public final Object acquire() {
        Object result = this.pool.acquire();
        if (result == null) {
            result = this.factory.create();
            // Level 2 is Log.VERBOSE, so the creation message appears only when verbose logging is
            // enabled for the FactoryPools tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Class<?> resultClass = result.getClass();
                Log.v("FactoryPools", "Created new " + resultClass);
            }
        }
        if (result instanceof PoolableItem) {
            ((PoolableItem) result).getStateVerifier().released = false;
        }
        return result;
    }

    @Override
    public final boolean release(Object instance) {
        if (instance instanceof PoolableItem) {
            ((PoolableItem) instance).getStateVerifier().released = true;
        }
        // Reset runs even when the pool then refuses the object; release returns the pool's own
        // verdict.
        this.resetter.onResult(instance);
        return this.pool.release(instance);
    }
}
