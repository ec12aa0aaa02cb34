package app.core;

import java.util.Map;
import java.util.Objects;

public final class FlatMapIterator extends AbstractCollection2 {
    public Object currentKey;
    public AbstractCollection2 currentValues;
    public final AbstractCollection2 entries;

    /**
     * query is only null-checked. Entries always come from the shared MapHolder.INSTANCE.
     */
    public FlatMapIterator(Query query) {
        query.getClass();
        MapHolder map = MapHolder.INSTANCE;
        this.entries = map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = EmptyIterators.EMPTY;
    }
    @Override
    public final boolean hasNext() {
        return currentValues.hasNext() || entries.hasNext();
    }
    @Override
    public final Object next() {
        // Once the current key's values are used up, moves to the next map entry. Each value is
        // returned paired with its key.
        if (!currentValues.hasNext()) {
            Map.Entry<Object, ValueCollection> next = (Map.Entry) entries.next();
            Object key = next.getKey();
            currentKey = key;
            currentValues = next.getValue().iterator();
        }
        Object obj = currentKey;
        Objects.requireNonNull(obj);
        Object next2 = currentValues.next();
        return new KeyValuePair(obj, next2);
    }
}
