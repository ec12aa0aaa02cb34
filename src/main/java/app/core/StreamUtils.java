package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ByteBuffer helpers: map a file, fill a buffer from a stream, write a buffer to a file.
 */
public abstract class StreamUtils {
    /**
     * One 16 KiB copy buffer shared between calls; a caller takes it out and puts it back.
     */
    public static final AtomicReference BUFFER_CACHE = new AtomicReference();

    /**
     * Maps the whole file read-only; the mapping stays valid after the file is closed.
     */
    public static ByteBuffer fromFile(File file) throws IOException {
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File too large to map into memory");
        }
        if (length == 0) {
            throw new IOException("File unsuitable for memory mapping");
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, length).load();
        }
    }

    public static ByteBuffer toByteBuffer(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        byte[] chunk = (byte[]) BUFFER_CACHE.getAndSet(null);
        if (chunk == null) {
            chunk = new byte[16384];
        }
        int n;
        while ((n = stream.read(chunk)) >= 0) {
            out.write(chunk, 0, n);
        }
        BUFFER_CACHE.set(chunk);
        byte[] bytes = out.toByteArray();
        ByteBuffer result = ByteBuffer.allocateDirect(bytes.length);
        result.put(bytes);
        result.position(0);
        return result;
    }

    /**
     * Writes the buffer from position 0 to its limit into file, replacing what the file held.
     */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            raf.setLength(0);
            channel.write(buffer);
            channel.force(false);
        } finally {
            buffer.position(0);
        }
    }

    public static void writeBuffer(ByteBuffer buffer, File file) throws IOException {
        writeToFile(buffer, file);
    }
}
