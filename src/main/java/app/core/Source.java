package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * Supplies bytes: read moves up to byteCount of them into sink and returns how many, or -1 at the
 * end.
 */
public interface Source extends Closeable {
    long read(SegmentedBuffer sink, long byteCount) throws EOFException, InterruptedIOException;
}
