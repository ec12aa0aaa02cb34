/*
 * IndexedHeap subclass that adds a mutable startMillis field.
 */
package app.core;

public final class TimedRecord extends IndexedHeap {
    public long startMillis;
}
