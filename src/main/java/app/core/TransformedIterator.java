package app.core;

import java.util.ListIterator;

/**
 * Walks the backing list iterator and hands out each element through the owner's function. set
 * and add are refused; remove goes to the backing list.
 */
public final class TransformedIterator implements ListIterator {
    public final TransformedList owner;
    public final ListIterator backing;
    public final int kind;

    public TransformedIterator(TransformedList owner, ListIterator backing, int kind) {
        this.owner = owner;
        this.backing = backing;
        this.kind = kind;
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.backing.hasNext();
    }

    @Override // java.util.ListIterator
    public final Object next() {
        return this.owner.ordering.apply(this.backing.next());
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.backing.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.owner.ordering.apply(this.backing.previous());
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.backing.nextIndex();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.backing.previousIndex();
    }

    @Override // java.util.ListIterator
    public final void remove() {
        this.backing.remove();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
