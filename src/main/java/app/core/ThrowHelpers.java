/*
 * Each static helper builds one exception from its arguments and throws it, so none returns
 * normally. An instance only stores an int and implements onFailure with an empty body.
 */
package app.core;

import android.database.SQLException;

import androidx.media3.database.DatabaseIOException;

import java.io.FileNotFoundException;

/** Shared helpers that build and throw exceptions. */
public final class ThrowHelpers implements ExceptionCallback {

    /**
     * The kind it was built with; nothing in this class reads it.
     */
    public final int kind;

    public ThrowHelpers(int i) {
        this.kind = i;
    }

    public static void throwWriteFailure(int character, int index) {
        // The int is printed as a character, so 65 appears as A.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void rethrowDatabaseError(SQLException exception) throws DatabaseIOException {
        throw new DatabaseIOException(exception);
    }

    public static void throwIllegalArgument(Object first, Object second, int third, Object fourth, int fifth) {
        // The five values are concatenated with no separators between them.
        throw new IllegalArgumentException(new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString());
    }

    public static void throwRuntime(Object value, String message) {
        throw new RuntimeException(message + value);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIndexOutOfBounds(String format, Object[] args) {
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }

    public static void throwIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwNegativeSerializedSize(int capacity, int size) {
        // capacity only sizes the StringBuilder and does not appear in the message.
        throw new IllegalStateException(new StringBuilder(capacity).append((Object) "serialized size must be non-negative, was ").append(size).toString());
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwFileNotFound(Object value, String message) {
        // FileNotFoundException is checked, so it goes through sneakyThrow and this method needs
        // no throws clause.
        ThrowHelpers.<RuntimeException>sneakyThrow(new FileNotFoundException(message + value));
    }

    @Override
    public void onFailure(Exception exception) {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast performs no check and any Throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
