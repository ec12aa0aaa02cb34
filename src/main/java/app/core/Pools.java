package app.core;

/**
 * Builds the object pools of the image-loading copies.
 */
public abstract class Pools {
    /**
     * A thread-safe pool keeping up to size spare objects; released objects are not reset.
     */
    public static FactoryPool simplePool(int size, ObjectFactory factory) {
        return new FactoryPool(new androidx.core.util.Pools.SynchronizedPool(size), factory, result -> {
        });
    }
}
