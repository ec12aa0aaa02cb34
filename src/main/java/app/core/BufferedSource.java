/*
 * Reads little-endian longs from a Source by filling an in-memory Buffer until it holds eight
 * bytes, then taking them from the buffer. close shuts the source and drops whatever is still
 * buffered.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads from source through buffer, pulling 8 KiB at a time.
 */
public final class BufferedSource implements ByteSource {
    public final Buffer buffer = new Buffer();
    public final Source source;
    public boolean closed;

    public BufferedSource(Source source) {
        this.source = source;
    }

    /**
     * Bytes come least significant first, so bytes 01 02 00 00 00 00 00 00 give 0x0201. The 0xffL
     * mask stops a byte such as 0xFF from sign-extending to -1. An IOException from filling is
     * rethrown unchecked.
     */
    public final long readLongLe() {
        try {
            require8();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (buffer.readByte() & 0xffL) << (8 * i);
        }
        return result;
    }

    public final void require8() throws IOException {
        // Loops because one read may add fewer than eight bytes. Reaching end of stream before
        // then throws EOFException.
        while (buffer.size < 8) {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (source.read(buffer, 8192L) == -1L) {
                throw new EOFException();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A second close does nothing.
     */
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        source.close();
        buffer.skip(buffer.size);
    }

    @Override
    public final String toString() {
        return "buffer(" + source + ")";
    }
}
