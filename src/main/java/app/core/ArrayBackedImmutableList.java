/*
 * Presents a read-only list view over every second slot of a shared array, starting at a fixed
 * offset.
 */
package app.core;

import java.util.Objects;

public final class ArrayBackedImmutableList extends ObjectList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    /**
     * The array reference is stored as given, so later writes to it show through this list.
     */
    public ArrayBackedImmutableList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        AbstractSetUtil.checkElementIndex(i, this.length);
        // Elements sit two slots apart, so offset 1 and index 2 read elements[5]; a null slot
        // throws NullPointerException.
        Object obj = this.elements[(i * 2) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
