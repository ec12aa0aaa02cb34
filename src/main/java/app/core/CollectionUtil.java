/*
 * Adds every element of an iterable to a collection, with one addAll call when the iterable is
 * itself a Collection and element-by-element add otherwise.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Objects;

abstract public class CollectionUtil extends CollectionBase {
    public static void copyInto(Iterable iterable, AbstractCollection collection) {
        Objects.requireNonNull(iterable);
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
        } else {
            for (Object item : iterable) {
                collection.add(item);
            }
        }

    }
}
