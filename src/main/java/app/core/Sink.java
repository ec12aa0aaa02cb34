package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes: write moves byteCount of them out of source.
 */
public interface Sink extends Closeable, Flushable {
    void write(SegmentedBuffer source, long byteCount) throws IOException;
}
