/*
 * The list reads straight from the array given to the constructor, whose length is its size.
 */
package app.core;

/**
 * An immutable list that owns its whole array.
 */
public final class RegularObjectList extends ObjectList {
    /**
     * One shared list of size 0.
     */
    public static final RegularObjectList EMPTY = new RegularObjectList(new Object[0]);
    public final transient Object[] array;

    public RegularObjectList(Object[] array) {
        this.array = array;
    }

    @Override // java.util.AbstractList
    public final Object get(int i) {
        // An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        return this.array[i];
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.array.length;
    }

    @Override // app.core.ObjectList
    public final boolean isPartialView() {
        return false;
    }
}
