/*
 * Comparator that, for every selector, orders its arguments as Double through Double.compareTo, so
 * NaN sorts above positive infinity and -0.0 below 0.0.
 */
package app.core;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int selector;

    public SortComparator(int i) {
        this.selector = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (selector) {
            default:
                return ((Double) obj).compareTo((Double) obj2);
        }
    }
}
