package app.core;

import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A file opened once and shared by several handles; it closes when it is closed and no handle is
 * open.
 */
public final class SharedFile {
    public final RandomAccessFile randomAccessFile;
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount;
    public boolean closed;

    public SharedFile(RandomAccessFile randomAccessFile) {
        this.randomAccessFile = randomAccessFile;
    }
}
