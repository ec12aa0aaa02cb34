package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the values of a map's entry iterator (kind 1, the only kind made here); remove removes
 * the entry.
 */
public final class TransformingIterator implements Iterator {
    public final Iterator entries;
    public final int kind;

    public TransformingIterator(Iterator entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        return ((Map.Entry) this.entries.next()).getValue();
    }

    @Override
    public final void remove() {
        this.entries.remove();
    }
}
