package app.core;

/**
 * The event store's guarded section could not be entered (the database stayed locked).
 */
public final class GuardException extends RuntimeException {
    public GuardException(String message, Throwable cause) {
        super(message, cause);
    }
}
