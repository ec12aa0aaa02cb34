package app.core;

/**
 * A resource over a byte array; recycling has nothing to give back.
 */
public final class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        AnimationUtil.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override // app.core.DecodeResult
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override // app.core.DecodeResult
    public final Object get() {
        return bytes;
    }

    @Override // app.core.DecodeResult
    public final int getSize() {
        return bytes.length;
    }

    @Override // app.core.DecodeResult
    public final void recycle() {
    }
}
