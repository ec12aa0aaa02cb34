package app.core;

import java.util.Iterator;

/**
 * An iterator that refuses remove: the collections it walks cannot be changed.
 */
public abstract class AbstractCollection2 implements Iterator {
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
