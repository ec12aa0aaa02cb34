package app.core;

/**
 * The backing array of a buffer with the range in use.
 */
public final class ByteArraySlice {
    public final byte[] array;
    public final int offset;
    public final int limit;

    public ByteArraySlice(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
