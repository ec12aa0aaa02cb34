package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates a KeySetView's keys over the backing map's entries. remove drops the key with all its
 * values and lowers the multimap's totalSize to match.
 */
public final class KeySetIterator implements Iterator {
    public final KeySetView view;
    public final Iterator entries;
    public Map.Entry current;

    public KeySetIterator(KeySetView view, Iterator entries) {
        this.view = view;
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        this.current = (Map.Entry) this.entries.next();
        return this.current.getKey();
    }

    @Override
    public final void remove() {
        if (this.current == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        Collection values = (Collection) this.current.getValue();
        this.entries.remove();
        this.view.owner.totalSize -= values.size();
        values.clear();
        this.current = null;
    }
}
