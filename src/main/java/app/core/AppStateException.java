/*
 * Final IllegalStateException subtype that takes only a message and passes it to the superclass
 * unchanged.
 */
package app.core;

public final class AppStateException extends IllegalStateException {

    public AppStateException(String string) {
        super(string);
    }
}
