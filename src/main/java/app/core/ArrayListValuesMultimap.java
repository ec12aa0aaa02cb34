/*
 * Multimap that keeps each key's values in an ArrayList sized for three values, over a map created
 * with capacity 12. Custom serialization writes the entries through JobUtils and rebuilds them on
 * read.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ArrayListValuesMultimap extends MapMultimap {
    private static final long serialVersionUID = 0L;
    public transient int expectedValuesPerKey;

    public ArrayListValuesMultimap() {
        super(MapFactory.newMapWithCapacity(12));
        ArgumentChecks.checkNonnegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    @Override
    public final Collection createCollection() {
        return new ArrayList<>(this.expectedValuesPerKey);
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The field is transient, so deserialization restores the fixed value 3 before any value
        // list is created.
        this.expectedValuesPerKey = 3;
        // Stream layout read here: an int key count, then for each key the key itself, an int
        // value count and that many values.
        int keyCount = objectInputStream.readInt();
        setMap(MapFactory.newMap());
        for (int i = 0; i < keyCount; i++) {
            List list = get(objectInputStream.readObject());
            int valueCount = objectInputStream.readInt();
            for (int j = 0; j < valueCount; j++) {
                Object value = objectInputStream.readObject();
                list.add(value);
            }
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        JobUtils.writeMultimap(this, objectOutputStream);
    }
}
