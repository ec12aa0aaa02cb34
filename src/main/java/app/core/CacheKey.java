/*
 * Identifies a transformed resource in the disk cache. equals and hashCode compare the source key,
 * signature, size, transformation, decoded class and options. updateDigest feeds the same parts
 * into a MessageDigest in a fixed order.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Disk-cache key of a transformed resource: source, signature, size, transformation, resource
 * class and options all count.
 */
public final class CacheKey implements SourceKey {
    /**
     * Only supplies a scratch array for updateDigest and takes no part in equals, hashCode or the
     * digest.
     */
    public final ByteArrayPool arrayPool;
    public final SourceKey sourceKey;
    public final SourceKey signature;
    public final int width;
    public final int height;
    public final ResourceTransform transformation;
    public final Class decodedResourceClass;
    public final CacheOptions options;

    public CacheKey(ByteArrayPool arrayPool, SourceKey sourceKey, SourceKey signature, int width, int height,
            ResourceTransform transformation, Class decodedResourceClass, CacheOptions options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override // app.core.SourceKey
    public final void updateDigest(MessageDigest messageDigest) {
        // Borrows an 8-byte array from the pool for the two ints and puts it back at the end.
        // ByteBuffer writes them big-endian, so a 100x50 key adds 00 00 00 64 00 00 00 32.
        byte[] dimensions = (byte[]) arrayPool.get(byte[].class, 8);
        ByteBuffer.wrap(dimensions).putInt(width).putInt(height);
        // The order is signature, source, size, transformation, options, then class name. Changing
        // it changes every digest, so no entry already stored would match.
        signature.updateDigest(messageDigest);
        sourceKey.updateDigest(messageDigest);
        messageDigest.update(dimensions, 0, 8);
        // A null transformation adds no bytes, here and in hashCode, while equals counts two nulls
        // as equal.
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDigest(messageDigest);
        messageDigest.update(decodedResourceClass.getName().getBytes(CHARSET));
        arrayPool.put(dimensions);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return height == other.height && width == other.width
                && Objects.equals(transformation, other.transformation)
                && decodedResourceClass.equals(other.decodedResourceClass)
                && sourceKey.equals(other.sourceKey) && signature.equals(other.signature)
                && options.equals(other.options);
    }

    @Override
    public final int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        if (transformation != null) {
            result = 31 * result + transformation.hashCode();
        }
        result = 31 * result + decodedResourceClass.hashCode();
        return 31 * result + options.hashCode();
    }
}
