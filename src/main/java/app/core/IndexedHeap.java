/*
 * Array-backed binary min-heap of HeapNode values in which each node stores its own slot in its
 * index field, so a node can be removed from any position by that index. insert appends and sifts
 * up, removeAt moves the last node into the hole and sifts it up or down, and swap keeps every
 * node's index equal to its slot. The live count is a volatile field accessed through
 * SIZE_UPDATER. insert casts this to TimedRecord, so instances must be of that type.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class IndexedHeap {
    // The updater finds the size field by this name.
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap.class, "_size$volatile");

    /**
     * Live node count; the slots below it hold nodes and every slot at or above it is null.
     */
    private volatile int _size$volatile;

    /**
     * Null until the first insert allocates four slots.
     */
    public HeapNode[] heap;

    public final HeapNode removeAt(int i) {
        HeapNode[] nodes = this.heap;

        // The getClass calls here and below act as null checks and throw NullPointerException on a
        // null array or slot.
        nodes.getClass();
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
        sifted:
        {
            // When i was the last slot, no node has to move. Example: size 5, removeAt(1) drops
            // the size to 4 and swaps slots 1 and 4, so the removed node ends at slot 4.
            if (i < SIZE_UPDATER.get(this)) {
                swap(i, SIZE_UPDATER.get(this));
                // For i = 0 integer truncation gives 0, but the value is used only when i > 0.
                int parentIndex = (i - 1) / 2;
                if (i > 0) {
                    HeapNode node = nodes[i];
                    node.getClass();
                    HeapNode parent = nodes[parentIndex];
                    parent.getClass();
                    if (node.compareTo(parent) < 0) {
                        swap(i, parentIndex);
                        siftUp(parentIndex);
                        break sifted;
                    }
                }
                while (true) {
                    int doubled = i * 2;
                    int left = doubled + 1;
                    if (left >= SIZE_UPDATER.get(this)) {
                        break;
                    }
                    HeapNode[] current = this.heap;
                    current.getClass();
                    int child = doubled + 2;
                    if (child < SIZE_UPDATER.get(this)) {
                        HeapNode rightNode = current[child];

                        rightNode.getClass();
                        HeapNode leftNode = current[left];

                        leftNode.getClass();
                        // Ties pick the left child; the right child is taken only when it is
                        // strictly smaller.
                        if (rightNode.compareTo(leftNode) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                    HeapNode node = current[i];
                    node.getClass();
                    HeapNode childNode = current[child];
                    childNode.getClass();
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }
        }
        // After any swap, the removed node sits in the slot just past the new size; it is detached
        // from the heap and that slot is cleared.
        HeapNode removed = nodes[SIZE_UPDATER.get(this)];
        removed.getClass();
        removed.setHeap(null);
        removed.index = -1;
        nodes[SIZE_UPDATER.get(this)] = null;
        return removed;
    }

    public final void insert(HeapNode node) {
        node.setHeap((TimedRecord) this);
        HeapNode[] nodes = this.heap;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.heap = nodes;
        } else if (SIZE_UPDATER.get(this) >= nodes.length) {
            // A full array doubles, so size 4 in a length-4 array grows to 8.
            nodes = (HeapNode[]) Arrays.copyOf(nodes, SIZE_UPDATER.get(this) * 2);
            this.heap = nodes;
        }
        int index = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, index + 1);
        nodes[index] = node;
        node.index = index;
        siftUp(index);
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] nodes = this.heap;
            nodes.getClass();
            HeapNode parent = nodes[(i - 1) / 2];

            parent.getClass();
            HeapNode node = nodes[i];

            node.getClass();
            // An equal parent stops the climb; the parent of slot 5 or slot 6 is slot 2.
            if (parent.compareTo(node) > 0) {
                swap(i, (i - 1) / 2);
                i = (i - 1) / 2;
            } else {
                return;
            }
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] nodes = this.heap;
        nodes.getClass();
        HeapNode second = nodes[j];
        second.getClass();
        HeapNode first = nodes[i];
        first.getClass();
        nodes[i] = second;
        nodes[j] = first;
        second.index = i;
        first.index = j;
    }
}
