package app.core;

public abstract class Results {
    /**
     * The exception of a failed result, or null for a value.
     */
    public static Throwable exceptionOf(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
