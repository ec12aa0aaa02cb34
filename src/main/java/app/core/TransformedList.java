/*
 * A sequential list view over a backing list. Size, emptiness and range removal go straight to the
 * backing list. Element access and changes go through a TransformedIterator built from the backing
 * list's iterator at the same index. AbstractSequentialList builds get, set, add and remove on
 * that iterator, so changes made through the view reach the backing list.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
    private static final long serialVersionUID = 0;
    public final List list;
    public final ConsumerMarker ordering;

    public TransformedList(List list, ConsumerMarker consumerMarker) {
        // A null list throws NullPointerException here.
        list.getClass();
        this.list = list;
        this.ordering = consumerMarker;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        return new TransformedIterator(this, this.list.listIterator(index), 1);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the subList removes the elements from the backing list. AbstractList.clear()
        // calls removeRange(0, size()), so clear() on this view empties the backing list too.
        this.list.subList(fromIndex, toIndex).clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.list.size();
    }
}
