package app.core;

/**
 * An entry of IndexedHeap. It keeps its own slot (index, -1 when in no heap) so the heap can
 * remove it from the middle; the heap tells it when it joins or leaves.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;

    public abstract void setHeap(TimedRecord heap);
}
