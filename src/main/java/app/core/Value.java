/*
 * Wraps one object and takes equality and hash code from it; toString shows a ResultFailure bare
 * and anything else as Value(...).
 */
package app.core;

public final class Value {
    public final Object value;
    public static final ValueCompanion EMPTY = new ValueCompanion();

    public Value(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Value)) return false;
        // Two Values are equal when their wrapped objects are equal by the wrapped object's own
        // equals.
        return value.equals(((Value) obj).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value instanceof ResultFailure
                ? value.toString()
                : "Value(" + value + ")";
    }
}
