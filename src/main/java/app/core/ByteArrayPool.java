package app.core;

/**
 * Lends arrays of at least the asked size; put gives one back for reuse.
 */
public interface ByteArrayPool {
    Object get(Class arrayClass, int size);

    void put(Object array);
}
