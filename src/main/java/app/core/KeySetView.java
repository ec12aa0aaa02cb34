/*
 * A live set of a multimap's keys, backed by its map from key to value collection. Size, lookup,
 * emptiness, equality and hashing all read the map directly. Removing a key drops that key's whole
 * collection and subtracts its size from the owner's totalSize, so the two counts stay consistent.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends ImprovedAbstractSet {
    public final MultimapBase owner;
    public final Map map;

    public KeySetView(MultimapBase multimapBase, Map map) {
        super(0);
        this.owner = multimapBase;
        // A null map throws NullPointerException here, at construction.
        map.getClass();
        this.map = map;
    }

    @Override
    public final void clear() {
        // Clearing goes key by key through KeySetIterator.remove rather than map.clear(), so each
        // key's removal passes through the iterator.
        Iterator it = iterator();
        while (true) {
            KeySetIterator keySetIterator = (KeySetIterator) it;
            if (!keySetIterator.hasNext()) {
                return;
            }
            keySetIterator.next();
            keySetIterator.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The comparison is against the map's own key set, so any Set with the same keys
            // counts as equal; hashCode matches this.
            return this.map.keySet().equals(obj);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new KeySetIterator(this, it);
    }

    @Override
    public final boolean remove(Object obj) {
        int count;
        // Example: removing a key that maps to 3 values clears that collection, lowers totalSize
        // by 3 and returns true. An absent key, or one with an empty collection, returns false.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection != null) {
            count = collection.size();
            collection.clear();
            this.owner.totalSize -= count;
        } else {
            count = 0;
        }
        return count > 0;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
