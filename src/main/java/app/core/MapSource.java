package app.core;

import java.util.AbstractMap;
import java.util.Map;

/**
 * A hash map kept in flat arrays. table holds the hash buckets; entries holds each entry's hash
 * bits and next link, keys and values the entries themselves, dense in [0, entryCount). metadata
 * keeps the table size in bits in its low 5 bits and counts modifications above them (steps of
 * 32). A map that has switched to a plain delegate map returns it from delegateOrNull, and then
 * the arrays are unused. Subclasses own the storage.
 */
public abstract class MapSource extends AbstractMap {
    /** removeHelper's answer for an absent key. */
    public static final Object NOT_FOUND = new Object();

    public transient Object table;
    public transient int metadata;
    public transient int entryCount;

    public abstract Map delegateOrNull();

    /** The index of key's entry, or -1. */
    public abstract int indexOf(Object key);

    public abstract int[] requireEntries();

    public abstract Object[] requireKeys();

    public abstract Object[] requireValues();

    /** Moves the last entry into dstIndex, the slot just freed, and relinks it. */
    public abstract void moveLastEntry(int dstIndex, int mask);

    /** Removes key's entry and returns its value, or NOT_FOUND. */
    public abstract Object removeHelper(Object key);

    /** True until the first entry allocates the arrays. */
    public final boolean needsAllocArrays() {
        return this.table == null;
    }

    public final int hashTableMask() {
        return (1 << (this.metadata & 31)) - 1;
    }
}
