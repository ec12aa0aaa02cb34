package app.core;

/**
 * The cause inside FailedResult.FAILURE. It is shared, so it records no stack trace.
 */
public final class FailureException extends Throwable {
    public FailureException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
