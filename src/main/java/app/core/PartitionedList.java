/*
 * Adapts an ObjectList to FixedListIterator. The base class receives the list's size and the given
 * int, and each element is fetched from the list by index.
 */
package app.core;

public final class PartitionedList extends FixedListIterator {
    public final ObjectList list;

    public PartitionedList(int i, ObjectList objectList) {
        super(objectList.size(), i);
        this.list = objectList;
    }

    @Override
    public final Object elementAt(int i) {
        return this.list.get(i);
    }
}
