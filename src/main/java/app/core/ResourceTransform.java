package app.core;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Transforms a decoded resource to the requested size; its key is part of the cache key.
 */
public interface ResourceTransform {
    DecodeResult transform(Context context, DecodeResult resource, int outWidth, int outHeight);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
