/*
 * An Error subclass, so catch blocks for Exception do not catch it; it takes a message and an
 * optional cause.
 */
package app.core;

public final class EncodingError extends java.lang.Error {

    public EncodingError(String message) {
        super(message);
    }

    public EncodingError(String message, Throwable cause) {
        super(message, cause);
    }
}
