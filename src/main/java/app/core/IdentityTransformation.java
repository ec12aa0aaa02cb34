/*
 * Image transform that returns the decoded result untouched and adds nothing to the disk cache
 * key.
 */
package app.core;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransform {
    public static final IdentityTransformation INSTANCE;

    static {
        INSTANCE = new IdentityTransformation();
    }

    /**
     * The width and height are ignored; the same DecodeResult object comes back.
     */
    @Override
    public DecodeResult transform(Context context, DecodeResult decodeResult, int n, int n2) {
        return decodeResult;
    }

    /**
     * Nothing is written to the digest, so applying this transform leaves the cache key as it was.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
