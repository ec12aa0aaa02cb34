/*
 * Adapts a blocking InputStream to Source. Each read checks the Timeout first. It then takes a
 * writable tail segment from the SegmentedBuffer and fills it directly from the stream. Finally it
 * advances the segment limit and the buffer size by the bytes actually read. close closes the
 * wrapped stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import okio.Timeout;

/**
 * Reads from a blocking InputStream into SegmentedBuffer segments of 8192 bytes.
 */
public final class InputStreamSource implements Source {
    public final InputStream source;
    public final Timeout timeout;

    public InputStreamSource(InputStream inputStream, Timeout timeout) {
        // A null stream throws NullPointerException here, at construction rather than on the first
        // read.
        inputStream.getClass();
        this.source = inputStream;
        this.timeout = timeout;
    }

    @Override // app.core.Source
    public final void close() throws IOException {
        this.source.close();
    }

    @Override // app.core.Source
    public final long read(SegmentedBuffer buffer, long byteCount) throws InterruptedIOException {
        try {
            buffer.getClass();
            // A request for zero bytes returns 0 without checking the timeout or touching the
            // stream.
            if (byteCount == 0) {
                return 0L;
            }
            if (byteCount < 0) {
                // A negative count is reported through MultiTypeDispatcher, with the value in the
                // message.
                MultiTypeDispatcher.throwAsIllegalArgument(StringHelpers.concatWithLong("byteCount < 0: ", byteCount));
                return 0L;
            }
            try {
                this.timeout.throwIfReached();
                BufferSegment writableSegment = buffer.writableSegment(1);
                // One read never crosses the segment's end: with limit 8000 and byteCount 1000,
                // min(1000, 192) is 192. Callers must expect fewer bytes than they asked for.
                int min = (int) Math.min(byteCount, 8192 - writableSegment.limit);
                int read = this.source.read(writableSegment.data, writableSegment.limit, min);
                if (read == -1) {
                    // At end of stream, a segment that was taken but holds no data (pos == limit)
                    // is unlinked from the head and returned to the pool. This keeps an empty
                    // segment out of the buffer, and the method then returns -1.
                    if (writableSegment.pos == writableSegment.limit) {
                        buffer.head = writableSegment.pop();
                        SegmentPool.recycle(writableSegment);
                    }
                    return -1L;
                }
                writableSegment.limit += read;
                long count = read;
                buffer.size += count;
                return count;
            } catch (AssertionError e) {
                // Only an AssertionError that has a cause and whose message contains "getsockname
                // failed" becomes an IOException; any other AssertionError is rethrown unchanged.
                boolean getsocknameFailed;
                if (e.getCause() != null) {
                    String message = e.getMessage();
                    getsocknameFailed = message != null && message.contains("getsockname failed");
                } else {
                    getsocknameFailed = false;
                }
                if (getsocknameFailed) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Everything is rethrown through sneakyThrow, so the IOException built above escapes
            // even though the method declares only InterruptedIOException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "source(" + this.source + ")";
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is, and no
        // wrapper is created.
        throw (T) thrown;
    }
}
