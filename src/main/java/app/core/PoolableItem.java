package app.core;

/**
 * An object that lives in a FactoryPool; its verifier tracks whether it is in use.
 */
public interface PoolableItem {
    StateVerifier getStateVerifier();
}
