/*
 * Wraps an element source so it can be iterated only once.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ElementSource {
    public final AtomicReference<ElementSource> source;

    public OnceSequence(ElementSource sequence) {
        this.source = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) is atomic, so among concurrent or repeated callers only the first
        // receives the source; every later call finds null and fails with the illegal-state error.
        ElementSource next = this.source.getAndSet(null);
        if (next != null) {
            return next.iterator();
        }
        MultiTypeDispatcher.throwIllegalState("This sequence can be consumed only once.");
        return null;
    }
}
