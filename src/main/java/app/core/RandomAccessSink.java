/*
 * Write side of a SharedFile. It copies bytes from a segmented buffer into the file's
 * RandomAccessFile at this sink's own running position, and it consumes and recycles buffer
 * segments as it goes. Each seek and write pair runs under the SharedFile monitor, so another
 * thread that synchronizes on the same file cannot move the file pointer between the two steps.
 * Closing lowers the file's open count under its lock. The underlying file is closed only when
 * that count reaches zero and the SharedFile is itself marked closed.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class RandomAccessSink implements Closeable, Flushable {
    /**
     * Set once by close. After that, write and flush call throwIllegalState("closed") and return
     * without touching the file.
     */
    public boolean closed;
    /**
     * Next file offset to write at. It starts at 0 and advances by byteCount after each complete
     * write.
     */
    public long position;
    public final SharedFile storage;

    public RandomAccessSink(SharedFile sharedFile) {
        // getClass acts as a null check, so a null file fails here rather than on the first write.
        sharedFile.getClass();
        this.storage = sharedFile;
        this.position = 0L;
    }

    public final void write(SegmentedBuffer source, long byteCount) {
        try {
            if (this.closed) {
                MultiTypeDispatcher.throwIllegalState("closed");
                return;
            }
            SharedFile file = this.storage;
            long offset = this.position;
            file.getClass();
            // Checks byteCount against the buffer's size before any bytes move.
            SchedulerUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            long end = offset + byteCount;
            while (offset < end) {
                BufferSegment bufferSegment = source.head;
                bufferSegment.getClass();
                // Copies whichever is smaller: the rest of the request or the readable bytes of
                // the head segment. For example, with 100 bytes left and a segment holding 40
                // readable bytes, 40 are written now and the loop runs again for the remaining 60.
                int min = (int) Math.min(end - offset, bufferSegment.limit - bufferSegment.pos);
                byte[] data = bufferSegment.data;
                int pos = bufferSegment.pos;
                // Seek and write must stay together under the file monitor, because the
                // RandomAccessFile has one shared file pointer.
                synchronized (file) {
                    file.randomAccessFile.seek(offset);
                    file.randomAccessFile.write(data, pos, min);
                }
                int newPos = bufferSegment.pos + min;
                bufferSegment.pos = newPos;
                long written = min;
                offset += written;
                source.size -= written;
                // A fully drained head segment is unlinked and returned to the pool. A partly read
                // segment stays at the head with its pos advanced.
                if (newPos == bufferSegment.limit) {
                    source.head = bufferSegment.pop();
                    SegmentPool.recycle(bufferSegment);
                }
            }
            // position moves only after the whole loop finishes. If an exception occurs midway,
            // position keeps the old offset even though some bytes were already written and
            // consumed from the buffer.
            this.position += byteCount;
        } catch (Throwable th) {
            // Checked exceptions from the file, such as IOException, are rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            SharedFile file = this.storage;
            // A second close returns early, so each sink decrements the open count only once.
            if (this.closed) {
                return;
            }
            this.closed = true;
            ReentrantLock lock = file.lock;
            lock.lock();
            try {
                int openCount = file.openCount - 1;
                file.openCount = openCount;
                // The file stays open while other holders remain or while the SharedFile itself is
                // not closed.
                if (openCount != 0 || !file.closed) {
                    return;
                }
            } finally {
                lock.unlock();
            }
            // The actual close happens after the lock is released, under the file monitor, so it
            // cannot interrupt a seek and write that is in progress.
            synchronized (file) {
                file.randomAccessFile.close();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // java.io.Flushable
    public final void flush() throws IOException {
        if (this.closed) {
            MultiTypeDispatcher.throwIllegalState("closed");
            return;
        }
        SharedFile file = this.storage;
        synchronized (file) {
            // Syncs the file descriptor, forcing written bytes down to the storage device rather
            // than only out of Java buffers.
            file.randomAccessFile.getFD().sync();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
