package app.core;

public abstract class NullChecks {
    /**
     * Reports a required value that is missing.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
