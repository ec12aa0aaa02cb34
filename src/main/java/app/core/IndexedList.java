/*
 * Abstract list base in which size() defers to getSize() and remove(int) defers to removeAt(int).
 * Subclasses supply those two methods plus get.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

abstract public class IndexedList extends AbstractList implements List, KMappedMarker {
    public IndexedList() {
    }
    public abstract int getSize();
    @Override
    public final Object remove(int n) {
        return removeAt(n);
    }
    public abstract Object removeAt(int n);
    @Override
    public final int size() {
        return getSize();
    }
    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public IndexedList(int i) {
    }
}
