/*
 * Exposes the remaining bytes of a ByteBuffer as an InputStream. Reads and skips move the buffer's
 * own position rather than a copy of it, so the stream and any other holder of the buffer see the
 * same position. mark and reset save and restore that position.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {

    public final ByteBuffer buffer;
    /**
     * Holds -1 until mark is first called; reset relies on that value to detect a missing mark.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255, so data bytes stay within
        // 0..255 and never look like the -1 end-of-stream result.
        return buffer.get() & 0xFF;
    }

    @Override
    public int read(@NonNull byte[] bytes, int offset, int byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // Copies at most what remains: with 10 bytes left and byteCount 64, 10 bytes are copied
        // and 10 is returned.
        int toRead = Math.min(byteCount, buffer.remaining());
        buffer.get(bytes, offset, toRead);
        return toRead;
    }

    @Override
    public long skip(long byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        long toSkip = Math.min(byteCount, buffer.remaining());
        ((Buffer) buffer).position((int) (buffer.position() + toSkip));
        return toSkip;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public synchronized void mark(int readlimit) {
        // readlimit is ignored, so the mark stays valid however far the stream reads, until mark
        // is called again.
        markPosition = buffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }

        ((Buffer) buffer).position(markPosition);
    }
}
