/*
 * Flattens a multimap's backing map into key-value entries. An outer iterator walks the map
 * entries, and for each one an inner iterator walks its collection. Each value is returned as an
 * immutable entry paired with the current key. The key and inner iterator are replaced only when
 * the inner one is exhausted. Every collection must hold at least one value, because next moves to
 * a new entry only once per call.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FlatMapIterator extends UnmodifiableIterator {
    public Object currentKey;
    public Iterator currentValues;
    public final Iterator entries;

    /**
     * Walks the entries of query's map, each value paired with its key.
     */
    public FlatMapIterator(AbstractMultimap query) {
        // getClass() on query throws NullPointerException for a null argument.
        query.getClass();
        Map map = query.map;
        this.entries = map.entrySet().iterator();
        this.currentKey = null;
        // Starts empty so that the first next() loads the first map entry.
        this.currentValues = Collections.emptyIterator();
    }
    @Override
    public final boolean hasNext() {
        return currentValues.hasNext() || entries.hasNext();
    }
    @Override
    public final Object next() {
        if (!currentValues.hasNext()) {
            Map.Entry<Object, Collection> next = (Map.Entry) entries.next();
            Object key = next.getKey();
            currentKey = key;
            currentValues = next.getValue().iterator();
        }
        Object key = currentKey;
        // A null key fails here with NullPointerException.
        Objects.requireNonNull(key);
        Object value = currentValues.next();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
