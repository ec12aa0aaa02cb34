package app.core;

import java.util.Arrays;

/**
 * Collects elements in an array for an immutable list. Once a list has been built over the array,
 * the next append copies it first, so the built list never changes.
 */
public abstract class ArrayBuilder {
    public Object[] elements;
    public int size;
    public boolean built;

    public ArrayBuilder(int capacity) {
        this.elements = new Object[capacity];
    }

    public abstract ArrayBuilder add(Object element);

    public final void append(Object element) {
        if (element == null) {
            throw new NullPointerException("at index " + size);
        }
        if (elements.length < size + 1) {
            // Grows by half again, as a list would.
            int capacity = elements.length + (elements.length >> 1) + 1;
            if (capacity < size + 1) {
                capacity = Integer.highestOneBit(size) << 1;
            }
            elements = Arrays.copyOf(elements, capacity);
            built = false;
        } else if (built) {
            elements = elements.clone();
            built = false;
        }
        elements[size++] = element;
    }
}
