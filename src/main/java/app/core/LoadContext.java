package app.core;

/**
 * What every load shares: the registry and the byte array pool.
 */
public final class LoadContext {
    public final RegistryHolder registry;
    public final ByteArrayPool arrayPool;

    public LoadContext(RegistryHolder registry, ByteArrayPool arrayPool) {
        this.registry = registry;
        this.arrayPool = arrayPool;
    }

    public final RegistryHolder getRegistry() {
        return registry;
    }
}
