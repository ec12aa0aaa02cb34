/*
 * Serializable singleton Ordering that compares two Comparables by compareTo. reverse returns a
 * shared reversed instance, and readResolve keeps deserialization to the single INSTANCE.
 */
package app.core;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();
    private static final long serialVersionUID = 0;

    public NaturalOrdering() {
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.NATURAL_REVERSE;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable other = (Comparable) obj2;
        // Both getClass calls throw NullPointerException for a null argument, so nulls are
        // rejected even if compareTo would accept them.
        comparable.getClass();
        other.getClass();
        return comparable.compareTo(other);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
