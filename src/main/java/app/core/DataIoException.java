/*
 * IOException subtype that carries only a message and fixes its serialization id.
 */
package app.core;

import java.io.IOException;

public final class DataIoException extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public DataIoException(String str) {
        super(str);
    }
}
