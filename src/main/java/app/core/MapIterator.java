/*
 * Walks a MapSource's dense entry slots from 0 upward. Depending on mode it returns each slot's
 * key, an immutable key/value entry or the value. It snapshots metadata and throws
 * ConcurrentModificationException once the map's count moves without it.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a MapSource's arrays in entry order: mode 0 gives keys, 1 entries, 2 values. remove
 * removes the last entry returned; the map then moves its last entry into that slot, which is
 * visited next.
 */
public final class MapIterator implements Iterator {
    public final MapSource map;
    public final int mode;
    public int expectedMetadata;
    public int currentIndex;
    public int indexToRemove = -1;

    public MapIterator(MapSource map, int mode) {
        this.map = map;
        this.mode = mode;
        this.expectedMetadata = map.metadata;
        // -1 marks an exhausted iterator; an empty map starts there, so hasNext is false at once.
        this.currentIndex = map.entryCount > 0 ? 0 : -1;
    }

    @Override
    public final boolean hasNext() {
        return this.currentIndex >= 0;
    }

    @Override
    public final Object next() {
        if (this.map.metadata != this.expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.currentIndex;
        this.indexToRemove = index;
        this.currentIndex = index + 1 < this.map.entryCount ? index + 1 : -1;
        Object key = this.map.requireKeys()[index];
        switch (this.mode) {
            case 0:
                return key;
            case 1:
                return new AbstractMap.SimpleImmutableEntry(key, this.map.requireValues()[index]);
            default:
                return this.map.requireValues()[index];
        }
    }

    @Override
    public final void remove() {
        if (this.map.metadata != this.expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (this.indexToRemove < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // One modification step is 32, because metadata's low 5 bits hold the table size. Bumping
        // it here keeps this iterator valid after its own removal.
        this.expectedMetadata += 32;
        this.map.removeHelper(this.map.requireKeys()[this.indexToRemove]);
        // The freed slot now holds what was the last entry, so stepping back visits it next. For
        // example, after next() returned slot 2, currentIndex 3 becomes 2. If the removed slot was
        // the last one, -1 stays.
        if (this.currentIndex >= 0) {
            this.currentIndex--;
        }
        this.indexToRemove = -1;
    }
}
