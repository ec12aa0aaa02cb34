package app.core;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose 64 KiB buffer comes from the byte array pool, so it can be marked and
 * rewound; release() gives the buffer back, after which the stream can no longer be read.
 */
public final class MarkableInputStream extends BufferedInputStream {
    public final ByteArrayPool pool;

    public MarkableInputStream(InputStream in, ByteArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = (byte[]) pool.get(byte[].class, 65536);
    }

    public final synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
