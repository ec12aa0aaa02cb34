package app.core;

/**
 * The model loaders, through the factory that knows them.
 */
public final class DecodeJobContext {
    public final Registry loaderFactory = new Registry();
}
