/*
 * Collection view over one of two map types, chosen by constructor and recorded in kind: 0 for a
 * MapSource, 1 for a MapContainer. For a MapSource, clear, size and iteration delegate to the
 * source, using the values of its delegate map when delegateOrNull returns one and a MapIterator
 * otherwise, while membership and removal come from AbstractCollection's iterator-based defaults.
 * For a MapContainer, membership and removal work on the map's values, falling back to key-based
 * removal through the entry and key sets when the inherited iterator route throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapViewCollection extends AbstractCollection {

    /**
     * Only 0 or 1 is ever set; clear, iterator and size treat every value other than 0 as 1, and
     * the other methods treat every value other than 1 as 0.
     */
    public final int kind;

    /**
     * Cast to MapSource or MapContainer according to kind.
     */
    public final AbstractMap source;

    public MapViewCollection(MapSource mapSource) {
        super();
        this.kind = 0;
        this.source = mapSource;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        int i = this.kind;
        switch (i) {
            case 0:
                ((MapSource)this.source).clear();
                break;
            default:
                ((MapContainer)this.source).clear();
                break;
        }

    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 1:
                return ((MapContainer)this.source).containsValue(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        switch (this.kind) {
            case 1:
                return ((MapContainer)this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        int i = this.kind;
        switch (i) {
            case 0:
                MapSource mapSource = (MapSource)this.source;
                Map delegate = mapSource.delegateOrNull();
                return delegate != null ? delegate.values().iterator() : new MapIterator(mapSource, 2);
            default:
                Iterator entries = ((MapContainer)this.source).entrySet().iterator();
                return new TransformingIterator(entries, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
                MapContainer container = (MapContainer)this.source;
                try {
                    // AbstractCollection.remove walks iterator() and removes through it; if that
                    // is unsupported, the scan below deletes, by key, the first entry whose value
                    // equals obj, null included.
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    Iterator it = container.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return false;
                        }
                        Map.Entry entry = (Map.Entry)it.next();
                        if (Objects.equals(obj, entry.getValue())) {
                            // Returning at once means the entry iterator is not advanced after the
                            // map changes.
                            container.remove(entry.getKey());
                            return true;
                        }
                    }
                }
            default:
                return super.remove(obj);
        }

    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 1:
                MapContainer container = (MapContainer)this.source;
                try {
                    // A null collection throws NullPointerException here, which the handler below
                    // does not catch.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys whose value is in the collection are gathered first, then removed
                    // through the key set; for {a=1, b=2, c=1}, removeAll of [1] removes a and c
                    // and leaves {b=2}.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) container.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return container.keySet().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 1:
                MapContainer container = (MapContainer)this.source;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) container.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Keeps exactly the gathered keys; for {a=1, b=2, c=1}, retainAll of [1]
                    // leaves {a=1, c=1}.
                    return container.keySet().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int i = this.kind;
        switch (i) {
            case 0:

                return ((MapSource)this.source).size();

            default:
                // Size is read from the container's backingMap field rather than from a container
                // method.
                return ((MapContainer)this.source).backingMap.size();
        }
    }

    public MapViewCollection(MapContainer container) {
        super();
        this.kind = 1;
        this.source = container;
    }
}
