/*
 * Throws IllegalStateException with the message; illegalState never returns normally.
 */
package app.core;

public abstract class Errors {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
