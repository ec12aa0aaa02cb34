package app.core;

/**
 * The single "no result" value that functions return when they return nothing useful.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
