package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;

/**
 * An immutable list: add, set and remove are refused. A partial view over a larger array
 * serializes as a copy of its own elements.
 */
public abstract class ObjectList extends AbstractList implements Serializable {
    /**
     * An iterator over the empty list, shared because it holds no state to change.
     */
    public static final PartitionedList partitioned = new PartitionedList(0, RegularObjectList.EMPTY);

    public static ChainedRequestBuilder builder() {
        return new ChainedRequestBuilder(4);
    }

    /**
     * The first size elements of elements as a list; the array is copied, so later writes to it
     * do not show.
     */
    public static ObjectList createList(int size, Object[] elements) {
        return size == 0 ? RegularObjectList.EMPTY : new RegularObjectList(Arrays.copyOf(elements, size));
    }

    /**
     * Whether the list shows part of an array that holds more than its own elements.
     */
    public abstract boolean isPartialView();

    public Object writeReplace() {
        return new RegularObjectList(toArray());
    }
}
