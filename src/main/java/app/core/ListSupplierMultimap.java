/*
 * A multimap that keeps each key's values in a List made by a supplied factory, on top of a
 * caller-given backing map. The key-set and map views it builds match the backing map's kind:
 * navigable, sorted or plain. The factory is transient, so custom serialization writes it and then
 * the backing map after the default fields, and reads them back in the same order. Both values
 * must be non-null on read.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class ListSupplierMultimap extends AbstractMapMultimap {
    private static final long serialVersionUID = 0;
    /**
     * createCollection dereferences this, so it must be set before the first collection is made,
     * or a NullPointerException follows.
     */
    public transient Supplier listFactory;

    public ListSupplierMultimap(Map map) {
        super(map);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The read order has to mirror writeObject: factory first, then map. Swapping them would
        // fail the casts.
        Object readObject = objectInputStream.readObject();
        Objects.requireNonNull(readObject);
        this.listFactory = (Supplier) readObject;
        Object readObject2 = objectInputStream.readObject();
        Objects.requireNonNull(readObject2);
        setMap((Map) readObject2);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.listFactory);
        objectOutputStream.writeObject(this.map);
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // in the reverse order a navigable map would get the weaker sorted container.
        if (map instanceof NavigableMap) {
            return new NavigableMapContainer(this, (NavigableMap) this.map);
        }
        if (map instanceof SortedMap) {
            return new SortedMapContainer(this, (SortedMap) this.map);
        }
        return new MapContainer(this, this.map);
    }

    @Override
    public final Collection createCollection() {
        // A factory that yields something other than a List fails here with ClassCastException.
        return (List) this.listFactory.get();
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        // Same test order as createAsMap, for the same reason.
        if (map instanceof NavigableMap) {
            return new NavigableKeySetView(this, (NavigableMap) this.map);
        }
        if (map instanceof SortedMap) {
            return new SortedKeySetView(this, (SortedMap) this.map);
        }
        return new KeySetView(this, this.map);
    }
}
