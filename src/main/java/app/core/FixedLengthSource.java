/*
 * Wraps a ReadableSource and checks that exactly expectedLength bytes pass through it. bytesRead
 * adds up across calls and is never reset. When exactLength is set, each read is capped at the
 * bytes still expected, and once the count is reached the method returns -1 without touching the
 * source. Otherwise reads pass through whole. After each read, a short stream (end of input before
 * the expected count) or an overrun (more bytes than expected) raises an IOException. An overrun
 * first trims the extra bytes from the sink. For example, with 100 expected and 90 read, an early
 * end gives "expected 100 bytes but got 90".
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class FixedLengthSource implements ReadableSource {
    public long bytesRead;
    public final ReadableSource source;
    public final long expectedLength;
    public final boolean exactLength;

    public FixedLengthSource(ReadableSource readableSource, long expectedLength, boolean exactLength) {
        this.source = readableSource;
        this.expectedLength = expectedLength;
        this.exactLength = exactLength;
    }

    @Override // app.core.ReadableSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.source.close();
    }

    @Override // app.core.ReadableSource
    public final long read(SegmentedBuffer sink, long byteCount) throws EOFException, InterruptedIOException {
        try {
            long limit;
            // Calling getClass fails at once with a NullPointerException when sink is null.
            sink.getClass();
            long readSoFar = this.bytesRead;
            long expected = this.expectedLength;
            // Once the count has already passed the expected length, each later call reads 0 bytes
            // and then throws again at the length check below.
            if (readSoFar > expected) {
                limit = 0;
            } else if (this.exactLength) {
                long remaining = expected - readSoFar;
                // With exactLength, reaching the count exactly is treated as the end of input,
                // even if the source has more bytes.
                if (remaining == 0) {
                    return -1;
                }
                // For example, with 90 of 100 bytes read and a request for 50, only 10 are read.
                limit = Math.min(byteCount, remaining);
            } else {
                limit = byteCount;
            }
            // Without exactLength, a source that ends exactly at expectedLength returns -1 here
            // and passes the check below with no error.
            long count = this.source.read(sink, limit);
            if (count != -1) {
                this.bytesRead += count;
            }
            long total = this.bytesRead;
            // For example, without exactLength, 90 bytes read plus a 30-byte read gives 120, which
            // is over 100, so the sink is trimmed by 20 and "expected 100 bytes but got 120" is
            // thrown.
            if (total < expected && count == -1 || total > expected) {
                if (count > 0 && total > expected) {
                    // Trim the bytes past the expected length from the sink.
                    long newSize = sink.size - (total - expected);
                    SegmentedBuffer copy = new SegmentedBuffer();
                    copy.writeAll(sink);
                    sink.write(copy, newSize);
                    copy.skip(copy.size);
                }
                throw new IOException("expected " + expected + " bytes but got " + this.bytesRead);
            }
            return count;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        return FixedLengthSource.class.getSimpleName() + "(" + this.source + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
