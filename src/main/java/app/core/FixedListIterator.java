/*
 * Read-only list iterator over a fixed number of positions, where subclasses supply each element
 * through elementAt. The cursor index moves forward in next and back in previous. add and set
 * throw UnsupportedOperationException.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;
import java.util.ListIterator;

public abstract class FixedListIterator extends UnmodifiableIterator implements ListIterator {

    public final int size;
    /**
     * The cursor sits between elements and ranges from 0 to size; next reads at the cursor and
     * then advances, while previous steps back and then reads.
     */
    public int index;

    public FixedListIterator(int size, int index) {
        this.size = size;
        AbstractSetUtil.checkPositionIndex(index, size);
        this.index = index;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public abstract Object elementAt(int i);

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(index++);
        }
        CheckHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--index);
        }
        CheckHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At the start this returns -1, following the ListIterator convention.
        return index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
