package app.core;

/**
 * Makes a new object when a pool has none to give.
 */
public interface ObjectFactory {
    Object create();
}
