/*
 * Counts bytes passing through a wrapped stream and, when the stream reports end of data before
 * expectedLength bytes, makes that read throw IOException instead of returning -1.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FilterInputStream that fails at the end of the stream if fewer bytes than expected were read.
 */
public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    /**
     * Non-negative counts are added; a negative one marks end of stream. E.g. expected 100 with 60
     * read throws, while 100 read lets -1 through.
     */
    public final void countBytes(int bytesReadThisCall) throws IOException {
        if (bytesReadThisCall >= 0) {
            this.bytesRead += bytesReadThisCall;
            return;
        }

        if (expectedLength - this.bytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + expectedLength +
                    ", but read: " + bytesRead);
        }
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has fewer ready.
        return (int) Math.max(expectedLength - this.bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A byte read counts as 1; -1 passes through as the end signal.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);

    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read = super.read(buffer, byteOffset, byteCount);
        countBytes(read);
        return read;
    }
}
