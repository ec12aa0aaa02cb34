package app.core;

import java.io.OutputStream;

/**
 * An OutputStream that discards every byte written to it.
 */
public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int b) {
    }

    @Override
    public final void write(byte[] b, int off, int len) {
    }
}
