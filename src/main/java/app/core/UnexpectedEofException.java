/*
 * IOException with a fixed message saying a file ended sooner than expected.
 */
package app.core;

import java.io.IOException;

public final class UnexpectedEofException extends IOException {
    private static final long serialVersionUID = 1;

    public UnexpectedEofException() {
        super("Unexpectedly reached end of a file");
    }
}
