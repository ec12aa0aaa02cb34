/*
 * Holds a single Pair, passed in at construction and kept in the final source field.
 */
package app.core;

public final class ValueSupplier {
    public final Pair source;

    public ValueSupplier(Pair source) {
        this.source = source;
    }
}
