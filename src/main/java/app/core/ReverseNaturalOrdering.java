/*
 * Guava Ordering that sorts Comparable values from greatest to least; readResolve keeps it a
 * single shared instance through deserialization, and its reverse is NaturalOrdering.INSTANCE.
 */
package app.core;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;

    public static final ReverseNaturalOrdering NATURAL_REVERSE = new ReverseNaturalOrdering();

    private Object readResolve() {
        return NATURAL_REVERSE;
    }

    @Override
    public final Ordering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable other = (Comparable) obj2;
        comparable.getClass();
        // The same reference gives 0 without calling compareTo; otherwise the arguments are
        // compared in swapped order, so compare(1, 2) is 2.compareTo(1), which is positive and
        // puts 2 first.
        return comparable == other ? 0 : other.compareTo(comparable);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    public ReverseNaturalOrdering() {
    }
}
