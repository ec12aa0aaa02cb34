package app.core;

import java.util.AbstractList;
import java.util.List;

/**
 * One key's values in a multimap, as a live list. The key enters the owner's map with its first
 * value and leaves it with its last, and totalSize follows every add and remove.
 */
public final class WrappedCollection extends AbstractList {
    public final MultimapBase owner;
    public final Object key;
    public List delegate;

    public WrappedCollection(MultimapBase owner, Object key, List delegate) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
    }

    /** An empty delegate may have been replaced in the map by another view's first add. */
    private void refresh() {
        if (this.delegate.isEmpty()) {
            List current = (List) this.owner.map.get(this.key);
            if (current != null) {
                this.delegate = current;
            }
        }
    }

    @Override
    public final Object get(int index) {
        refresh();
        return this.delegate.get(index);
    }

    @Override
    public final int size() {
        refresh();
        return this.delegate.size();
    }

    @Override
    public final Object set(int index, Object element) {
        refresh();
        return this.delegate.set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        refresh();
        boolean wasEmpty = this.delegate.isEmpty();
        this.delegate.add(index, element);
        this.owner.totalSize++;
        if (wasEmpty) {
            this.owner.map.put(this.key, this.delegate);
        }
    }

    @Override
    public final Object remove(int index) {
        refresh();
        Object removed = this.delegate.remove(index);
        this.owner.totalSize--;
        if (this.delegate.isEmpty()) {
            this.owner.map.remove(this.key);
        }
        return removed;
    }
}
