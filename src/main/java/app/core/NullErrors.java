package app.core;

/**
 * Rejects a required value that is null.
 */
public abstract class NullErrors {
    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
