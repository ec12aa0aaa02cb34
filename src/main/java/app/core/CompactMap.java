package app.core;

/**
 * A map stored as one flat array of keys and values in pairs: key i at 2i, its value at 2i+1.
 */
public final class CompactMap {
    public final transient Object[] keysAndValues;
    public final transient int size;

    public CompactMap(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }
}
