/*
 * Iterator that yields one value, which may be null, exactly once; removal is unsupported as in
 * any Guava UnmodifiableIterator.
 */
package app.core;

import com.google.common.collect.UnmodifiableIterator;

public final class SingleItemIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object value;

    public SingleItemIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        // A second next call throws a no-such-element error instead of repeating the value.
        if (!hasNext()) {
            CheckHelper.throwNoSuchElement();
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
