package app.core;

import java.io.File;

/**
 * A normalized path held as bytes; '/' and '\\' are both separators.
 */
public final class FilePath {
    public static final String DIRECTORY_SEPARATOR = File.separator;
    public static final String SEPARATOR = File.separator;

    public final ByteData bytes;

    public FilePath(ByteData bytes) {
        this.bytes = bytes;
    }

    /**
     * The last segment, e.g. "c.txt" for "a/b/c.txt".
     */
    public final String getName() {
        byte[] data = bytes.data;
        int start = data.length;
        while (start > 0 && data[start - 1] != '/' && data[start - 1] != '\\') {
            start--;
        }
        return new String(data, start, data.length - start, TextEncoding.charset);
    }

    /**
     * The drive letter of a Windows path such as "C:\\x", or null.
     */
    public final Character volumeLetter() {
        if (ByteData.find(bytes, PathUtils.SLASH) != -1 || bytes.size() < 2 || bytes.getByte(1) != ':') {
            return null;
        }
        char c = (char) bytes.getByte(0);
        if (!('a' <= c && c <= 'z' || 'A' <= c && c <= 'Z')) {
            return null;
        }
        return c;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FilePath && bytes.equals(((FilePath) o).bytes);
    }

    @Override
    public final int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public final String toString() {
        return bytes.toString();
    }
}
