/*
 * Writes are copied into the pooled array and passed to the file in whole-array chunks; flush
 * drains any partial content, and close flushes and then closes the file. Sizes come from
 * buffer.length rather than the 65536 requested, so the code follows whatever length the pool
 * returns.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A buffered output stream whose buffer is taken from a byte array pool and
 * returned to it on close.
 */
public final class PooledBufferedOutputStream extends OutputStream {

    public final ByteArrayPool pool;

    public final FileOutputStream out;

    public byte[] buffer;

    /**
     * Bytes waiting at the front of buffer, from 0 to buffer.length; set back to 0 after each
     * drain.
     */
    public int count;


    public PooledBufferedOutputStream(FileOutputStream fileOutputStream, ByteArrayPool byteArrayPool) {
        this.out = fileOutputStream;
        this.pool = byteArrayPool;
        this.buffer = (byte[]) byteArrayPool.get(byte[].class, 65536);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        FileOutputStream fileOutputStream = this.out;
        try {
            flush();
        } finally {
            fileOutputStream.close();
        }
        byte[] bArr = this.buffer;
        if (bArr != null) {
            this.pool.put(bArr);
            // Clearing the reference keeps a second close from putting the same array into the
            // pool twice; the stream must not be written after close.
            this.buffer = null;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        int i = this.count;
        OutputStream outputStream = this.out;
        if (i > 0) {
            outputStream.write(this.buffer, 0, i);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) throws IOException {
        int written = 0;
        do {
            int remaining = len - written;
            int start = off + written;
            // An empty buffer facing at least a full buffer of data sends it straight to the file
            // without copying.
            if (this.count == 0 && remaining >= this.buffer.length) {
                this.out.write(b, start, remaining);
                return;
            }
            // Example with an 8-byte buffer holding 3 bytes and len 10: 5 bytes fill it and it
            // drains, then the last 5 are copied and stay pending.
            int length = Math.min(remaining, this.buffer.length - this.count);
            System.arraycopy(b, start, this.buffer, this.count, length);
            this.count += length;
            written += length;
            byte[] buf = this.buffer;
            int buffered = this.count;
            if (buffered == buf.length && buffered > 0) {
                this.out.write(buf, 0, buffered);
                this.count = 0;
            }
        } while (written < len);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        byte[] bArr = this.buffer;
        int index = this.count;
        this.count = index + 1;
        // The int keeps only its low 8 bits, so 0x1FF stores 0xFF.
        bArr[index] = (byte) i;
        if (this.count == bArr.length && this.count > 0) {
            this.out.write(bArr, 0, this.count);
            this.count = 0;
        }
    }
}
