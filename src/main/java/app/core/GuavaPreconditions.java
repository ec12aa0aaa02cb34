package app.core;

/**
 * Argument checks that fail with IllegalArgumentException.
 */
public abstract class GuavaPreconditions {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
