/*
 * A Set view over a MapSource. kind 0 presents the entries, and any other kind presents the keys.
 * Every operation first asks the map for its delegate Map. If there is one, the call goes to that
 * map's entrySet or keySet. If not, the view works directly on the map's parallel arrays: the
 * table, the entries, the keys and the values. clear and size act the same for both kinds. Changes
 * made through the view always change the backing map, because the view holds no copy.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapCollectionView extends AbstractSet {
    /**
     * 0 selects the entry view; every other value selects the key view.
     */
    public final int kind;
    public final MapSource map;

    public MapCollectionView(MapSource source, int i) {
        this.kind = i;
        this.map = source;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Once the map has a delegate, that delegate's entry set answers, and the arrays
                // are not read.
                Map delegate = this.map.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }
                // Objects that are not Map.Entry are never contained.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // indexOf gives -1 for an absent key. Objects.equals then compares the stored
                    // value at that index, so null values match only null.
                    int index = this.map.indexOf(entry.getKey());
                    MapSource source = this.map;
                    if (index != -1 && Objects.equals(source.requireValues()[index], entry.getValue())) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                // Key membership is answered by the map's containsKey.
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // The entry iterator uses the delegate's entry set when a delegate exists, and
                // otherwise a MapIterator built with mode 1.
                Map delegate = this.map.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().iterator();
                }
                MapSource source = this.map;
                return new MapIterator(source, 1);
            default:
                // The key iterator uses the delegate's key set when a delegate exists, and
                // otherwise a MapIterator built with mode 0.
                Map keyDelegate = this.map.delegateOrNull();
                if (keyDelegate != null) {
                    return keyDelegate.keySet().iterator();
                }
                MapSource keySource = this.map;
                return new MapIterator(keySource, 0);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Removal goes through the delegate when there is one, the same way contains does.
                Map delegate = this.map.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    MapSource source = this.map;
                    // When needsAllocArrays is true, the arrays have not been set up, and the call
                    // returns false.
                    if (!source.needsAllocArrays()) {
                        int mask = this.map.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        MapSource tableSource = this.map;
                        Object table = tableSource.table;
                        Objects.requireNonNull(table);
                        // Both the key and the value must match. removeEntry gives -1 when no
                        // stored pair matches, and the map is then left unchanged.
                        int index = JobUtils.removeEntry(key, value, mask, table, this.map.requireEntries(), this.map.requireKeys(), this.map.requireValues());
                        if (index == -1) {
                            return false;
                        }
                        // moveLastEntry runs before entryCount is decremented, so it sees the
                        // count that still includes the removed entry.
                        this.map.moveLastEntry(index, mask);
                        MapSource countSource = this.map;
                        countSource.entryCount--;
                        // metadata grows by 32 after every successful removal on this path.
                        this.map.metadata += 32;
                        return true;
                    }
                }
                return false;
            default:
                Map keyDelegate = this.map.delegateOrNull();
                if (keyDelegate != null) {
                    return keyDelegate.keySet().remove(obj);
                }
                MapSource keySource = this.map;
                // The result is compared by reference to the NOT_FOUND sentinel, so any other
                // return, null included, counts as a removal.
                if (keySource.removeHelper(obj) != MapSource.NOT_FOUND) {
                    return true;
                }
                return false;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
