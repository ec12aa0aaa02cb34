/*
 * Wraps a Guava Ordering and reverses it by swapping the arguments to each comparison. Equality,
 * hashing and text all come from the wrapped ordering.
 */
package app.core;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Ordering<? super T> ordering;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        this.ordering = forwardOrder;
    }

    @Override
    public int compare(T a, T b) {
        // Swapping the arguments flips the sign of the result: if the forward ordering puts a
        // before b, this puts b before a.
        return this.ordering.compare(b, a);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Ordering<T> reverse() {
        // Reversing a reversed ordering gives back the wrapped forward ordering instead of
        // wrapping it again.
        return (Ordering<T>) this.ordering;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ReverseOrdering) {
            ReverseOrdering<?> that = (ReverseOrdering)object;
            return this.ordering.equals(that.ordering);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Negating the hash keeps a reversed ordering's hash apart from its forward ordering's
        // hash, unless that hash is 0.
        return -this.ordering.hashCode();
    }

    @Override
    public String toString() {
        return this.ordering + ".reverse()";
    }
}
