/*
 * Presents a multimap's key-to-collection map as a Map whose removals keep the owner's value count
 * right. Its entry set iterates backingMap directly. Removing through that iterator or through
 * remove(key) drops the key from backingMap, subtracts that key's value count from owner.totalSize
 * and empties the old collection.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A multimap seen as a map from each key to its values, backed by backingMap: removing a key here
 * removes its values from the multimap too.
 */
public class MapContainer extends AbstractMap {
    public final MultimapBase owner;
    public final transient Map backingMap;

    public MapContainer(MultimapBase owner, Map backingMap) {
        this.owner = owner;
        this.backingMap = backingMap;
    }

    @Override
    public final Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                final Iterator entries = backingMap.entrySet().iterator();
                return new Iterator() {
                    Map.Entry current;

                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Object next() {
                        current = (Map.Entry) entries.next();
                        return current;
                    }

                    @Override
                    public void remove() {
                        // current is null before the first next() and right after a remove, so two
                        // removes in a row are refused.
                        if (current == null) {
                            throw new IllegalStateException("no calls to next() since the last call to remove()");
                        }
                        Collection values = (Collection) current.getValue();
                        entries.remove();
                        // Subtract before clearing, since size() reads zero after clear; three
                        // values, for example, lower totalSize by 3.
                        owner.totalSize -= values.size();
                        values.clear();
                        current = null;
                    }
                };
            }

            @Override
            public int size() {
                return backingMap.size();
            }
        };
    }

    /** Returns a copy of the key's values, or null; the values leave the multimap. */
    @Override
    public final Object remove(Object key) {
        Collection values = (Collection) this.backingMap.remove(key);
        if (values == null) {
            return null;
        }
        // The values are copied into a new collection first, because the original is cleared below
        // and would otherwise reach the caller empty.
        Collection copy = this.owner.createCollection();
        copy.addAll(values);
        this.owner.totalSize -= values.size();
        values.clear();
        return copy;
    }
}
