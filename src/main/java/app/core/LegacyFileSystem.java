/*
 * Carries out FileSystem operations with java.io.File and its streams, turning each FilePath into
 * a File through its string form. The sinks and sources it opens go back to the caller, who must
 * close them; copy closes its own streams. A sinkOf sink consumes the SegmentedBuffer it is given
 * and returns emptied segments to SegmentPool. Checked IOExceptions leave through sneakyThrow, so
 * the overrides declare none.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okio.Timeout;

/**
 * The local file system through java.io.File. I/O failures are thrown unchecked, as IOException.
 */
public class LegacyFileSystem extends FileSystem {

    public static File toFile(FilePath path) {
        return new File(path.toString());
    }

    @Override // app.core.FileSystem
    public void copy(FilePath from, FilePath to) {
        // try-with-resources closes both streams even when a read or write fails; an existing
        // target is truncated because its stream opens without append.
        try (FileInputStream in = new FileInputStream(toFile(from)); FileOutputStream out = new FileOutputStream(toFile(to))) {
            byte[] chunk = new byte[8192];
            int n;
            // read returns -1 only at end of file, and n may be less than the chunk, so only n
            // bytes are written.
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.core.FileSystem
    public void createDirectory(FilePath dir) {
        // mkdir makes only the last path element, so a missing parent or an existing directory
        // makes it return false and throw.
        if (!toFile(dir).mkdir()) {
            throw sneakyThrow(new IOException("failed to create directory: " + dir));
        }
    }

    @Override // app.core.FileSystem
    public void delete(FilePath path) {
        File file = toFile(path);
        // A path already gone is not an error; only a failed delete of something that still exists
        // throws.
        if (!file.delete() && file.exists()) {
            throw sneakyThrow(new IOException("failed to delete " + path));
        }
    }

    @Override // app.core.FileSystem
    public FileMetadata metadata(FilePath path) {
        File file = toFile(path);
        if (!file.exists()) {
            // A missing path gives null metadata, not an exception.
            return null;
        }
        return new FileMetadata(file.isFile(), file.isDirectory(), file.length(), null, file.lastModified());
    }

    @Override // app.core.FileSystem
    public Sink appendingSink(FilePath file) {
        try {
            return sinkOf(new FileOutputStream(toFile(file), true));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.core.FileSystem
    public Sink sink(FilePath file) {
        try {
            return sinkOf(new FileOutputStream(toFile(file), false));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.core.FileSystem
    public Source source(FilePath file) {
        try {
            return new InputStreamSource(new FileInputStream(toFile(file)), Timeout.NONE);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A sink that drains the buffer it is given into out.
     */
    public static Sink sinkOf(OutputStream out) {
        return new Sink() {
            @Override // app.core.Sink
            public void write(SegmentedBuffer source, long byteCount) throws IOException {
                // byteCount must lie within the buffer's size before any byte moves.
                SchedulerUtils.checkOffsetAndCount(source.size, 0, byteCount);
                while (byteCount > 0) {
                    BufferSegment head = source.head;
                    // Each pass writes at most what the head segment holds: byteCount 10000 with
                    // 8192 readable in the head writes 8192, then 1808 from the next segment.
                    int n = (int) Math.min(byteCount, head.limit - head.pos);
                    out.write(head.data, head.pos, n);
                    head.pos += n;
                    byteCount -= n;
                    source.size -= n;
                    if (head.pos == head.limit) {
                        // Unlinking the emptied head lets the next pass read the following
                        // segment.
                        source.head = head.pop();
                        SegmentPool.recycle(head);
                    }
                }
            }

            @Override // java.io.Flushable
            public void flush() throws IOException {
                out.flush();
            }

            @Override // java.io.Closeable
            public void close() throws IOException {
                out.close();
            }
        };
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original exception unchanged; no value is ever returned,
        // which lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
