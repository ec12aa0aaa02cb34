/*
 * Adapts either an in-memory Buffer (mode 0) or a BufferedSource (any other mode) to the
 * InputStream API by switching on mode in each method. In the BufferedSource path, reads use the
 * source's own buffer and refill it from the underlying source, up to 8192 bytes at a time, only
 * when it is empty; a closed source is reported as a "closed" error instead.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Objects;

/** InputStream view over a Buffer (mode 0) or a BufferedSource (any other mode). */
public final class BufferedSourceStream extends InputStream {
    /**
     * 0 selects the Buffer path and every other value selects the BufferedSource path, so source
     * must have the matching type or the casts fail.
     */
    public final int mode;
    public final ByteSource source;

    public BufferedSourceStream(ByteSource source, int i) {
        this.mode = i;
        this.source = source;
    }

    @Override
    public final int read() throws EOFException, InterruptedIOException {
        switch (mode) {
            case 0:
                Buffer buffer = (Buffer) source;
                if (buffer.size <= 0) {
                    return -1;
                } else {
                    // Masking turns the signed byte into 0..255, so a 0xFF byte returns 255
                    // instead of -1, which callers would read as end of stream.
                    return buffer.readByte() & 0xff;
                }
            default:
                BufferedSource bufferedSource = (BufferedSource) source;
                Buffer sourceBuffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Only an empty buffer triggers a refill; a -1 from the underlying read means
                    // end of stream, otherwise the byte comes from the refilled buffer.
                    return (sourceBuffer.size == 0
                            && bufferedSource.source.read(sourceBuffer, 8192L) == -1L)
                                    ? -1
                                    : sourceBuffer.readByte() & 0xff;
                } else {
                    MultiFunction.throwIoError("closed");
                    return 0;
                }
        }
    }

    @Override
    public final int read(byte[] sink, int offset, int byteCount) throws EOFException, InterruptedIOException {
        Objects.requireNonNull(sink);
        switch (mode) {
            case 0:
                return ((Buffer) source).read(sink, offset, byteCount);
            default:
                BufferedSource bufferedSource = (BufferedSource) source;
                Buffer buffer = bufferedSource.buffer;

                if (!bufferedSource.closed) {
                    // Bounds are checked before any refill, so bad offset or count arguments fail
                    // without pulling data from the underlying source.
                    SchedulerUtils.checkOffsetAndCount(sink.length, offset, byteCount);
                    return (buffer.size == 0
                                    && bufferedSource.source.read(buffer, 8192L) == -1L)
                                    ? -1
                                    : buffer.read(sink, offset, byteCount);
                } else {
                    MultiFunction.throwIoError("closed");
                    return 0;
                }
        }
    }

    @Override
    public final int available() {
        switch (mode) {
            case 0:
                // Clamps the long size to int; a buffer holding 3,000,000,000 bytes reports
                // 2147483647.
                return (int) Math.min(((Buffer) source).size, 2147483647L);
            default:
                BufferedSource bufferedSource = (BufferedSource) source;
                if (!bufferedSource.closed) {
                    // Counts only bytes already buffered, not what the underlying source could
                    // still supply.
                    return (int) Math.min(bufferedSource.buffer.size, 2147483647L);
                } else {
                    MultiFunction.throwIoError("closed");
                    return 0;
                }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (mode) {
            case 0:
                // Closing a plain Buffer does nothing, so later reads still work.
                break;
            default:
                ((BufferedSource) source).close();
                break;
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                return ((Buffer) source)+".inputStream()";
            default:
                return ((BufferedSource) source)+".inputStream()";
        }
    }
}
