/*
 * Rejects a negative int argument with an IllegalArgumentException naming the argument and its
 * value, and otherwise returns it unchanged.
 */
package app.core;

/**
 * Argument checks for the collections.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
