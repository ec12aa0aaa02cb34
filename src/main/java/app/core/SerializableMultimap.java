/*
 * Custom Java serialization for a multimap. writeObject writes the default fields and then the
 * entries through JobUtils.writeMultimap. readObject reads a key count, then for each key reads
 * the key, a value count and the values. It builds an ImmutableMap of value lists and stores that
 * map and the summed size into fields through the reflective setters in MultimapFields. get
 * returns a key's list, or an empty list if the key is absent.
 */
package app.core;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Objects;

public abstract class SerializableMultimap extends AbstractMultimap implements ListGetter {
    private static final long serialVersionUID = 0;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        int readInt = objectInputStream.readInt();
        // A negative key count is rejected as corrupt. Zero is allowed and produces an empty map.
        if (readInt < 0) {
            throw new InvalidObjectException(QuizUtils.concatIntString(readInt, "Invalid key count "));
        }
        // 4 is only a size hint; the builder grows as needed.
        ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(4);
        int size = 0;
        for (int keyIndex = 0; keyIndex < readInt; keyIndex++) {
            Object readObject = objectInputStream.readObject();
            // A null key or value fails with NullPointerException.
            Objects.requireNonNull(readObject);
            int readInt2 = objectInputStream.readInt();
            // Each key must carry at least one value, so a key stored with an empty list is
            // rejected.
            if (readInt2 <= 0) {
                throw new InvalidObjectException(QuizUtils.concatIntString(readInt2, "Invalid value count "));
            }
            ChainedRequestBuilder valuesBuilder = ObjectList.builder();
            for (int valueIndex = 0; valueIndex < readInt2; valueIndex++) {
                Object readObject2 = objectInputStream.readObject();
                Objects.requireNonNull(readObject2);
                valuesBuilder.add(readObject2);
            }
            mapBuilder.put(readObject, valuesBuilder.build());
            // size is the sum of all value counts; for example, keys with 2 and 3 values give 5.
            size += readInt2;
        }
        ImmutableMap map;
        try {
            map = mapBuilder.build();
        } catch (IllegalArgumentException e) {
            InvalidObjectException invalidObjectException = new InvalidObjectException(e.getMessage());
            invalidObjectException.initCause(e);
            throw invalidObjectException;
        }
        // Each setter's target is cast to a reflective Field and set on this instance, the map
        // first and then the size. An IllegalAccessException is passed to throwAssertionError.
        ResponseHandler responseHandler = MultimapFields.mapSetter;
        responseHandler.getClass();
        try {
            ((Field) responseHandler.target).set(this, map);
        } catch (IllegalAccessException e) {
            MultiTypeDispatcher.throwAssertionError(e);
            return;
        }
        ResponseHandler responseHandler2 = MultimapFields.sizeSetter;
        responseHandler2.getClass();
        try {
            ((Field) responseHandler2.target).set(this, size);
        } catch (IllegalAccessException e) {
            MultiTypeDispatcher.throwAssertionError(e);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        JobUtils.writeMultimap(this, objectOutputStream);
    }

    @Override // app.core.ListGetter
    public final ObjectList get(Object obj) {
        // A missing key returns the shared empty list instead of null.
        ObjectList objectList = (ObjectList) this.map.get(obj);
        if (objectList != null) {
            return objectList;
        }
        return RegularObjectList.EMPTY;
    }
}
