package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes; equal when the bytes are equal.
 */
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);

    public final byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public final int size() {
        return data.length;
    }

    public final byte getByte(int pos) {
        return data[pos];
    }

    /**
     * The backing array itself, not a copy: callers must not change it.
     */
    public final byte[] internalArray() {
        return data;
    }

    /**
     * Index of the first occurrence of other at or after fromIndex, or -1.
     */
    public final int indexOf(byte[] other, int fromIndex) {
        int limit = data.length - other.length;
        for (int i = Math.max(fromIndex, 0); i <= limit; i++) {
            int j = 0;
            while (j < other.length && data[i + j] == other[j]) {
                j++;
            }
            if (j == other.length) {
                return i;
            }
        }
        return -1;
    }

    public static int find(ByteData haystack, ByteData needle) {
        return haystack.indexOf(needle.data, 0);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ByteData && Arrays.equals(data, ((ByteData) o).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
