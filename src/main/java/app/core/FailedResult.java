/*
 * Holds the Throwable that made a future fail; FAILURE is one shared instance with a fixed
 * FailureException.
 */
package app.core;

public final class FailedResult {
    public static final FailedResult FAILURE = new FailedResult(new FailureException("Failure occurred while trying to finish a future."));
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        // getClass() serves as a null check, so a null cause throws NullPointerException here.
        cause.getClass();
        this.cause = cause;
    }
}
