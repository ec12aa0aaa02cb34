/*
 * Produces a sequence whose first value comes from the seed's initializer. Each later value comes
 * from its step function applied to the previous one, and the sequence ends at the first null.
 * Values are computed lazily, one at a time, when hasNext or next needs one. For example, initial
 * 1 with a step that returns x+1 below 3 and null otherwise yields 1, 2, 3 and then stops.
 */
package app.core;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SeedIterator implements Iterator<Object>, KMappedMarker {
    public Object value;
    public final SeedSource seed;
    /**
     * -2 means nothing is computed yet; -1 means the last value was returned and the next is
     * pending. 0 means the sequence has ended; 1 means value holds the next element.
     */
    public int state = -2;

    public SeedIterator(SeedSource seed) {
        this.seed = seed;
    }

    public final void computeNext() {
        Object newValue;
        if (state == -2) {
            newValue = ((Initializer) seed.initial).invoke();
        } else {
            IntCallback step = seed.step;
            Object obj = value;
            obj.getClass();
            newValue = step.invoke(obj);
        }
        this.value = newValue;
        // A null result ends the sequence, and once state is 0, computeNext is never called again.
        this.state = (newValue == null) ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (state < 0) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state < 0) {
            computeNext();
        }
        if (state == 0) {
            // CheckHelper is called to signal the end. The return null runs only if that call
            // returns normally.
            CheckHelper.throwNoSuchElement();
            return null;
        }
        Object v = value;
        v.getClass();
        // Marks the value as consumed, so the next call computes its successor from it.
        state = -1;
        return v;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
