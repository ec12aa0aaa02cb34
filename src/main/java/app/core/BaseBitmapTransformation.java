package app.core;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * A transformation of decoded bitmaps; its key bytes go into the disk cache key.
 */
public abstract class BaseBitmapTransformation {
    /** Returns the bitmap transformed to outWidth x outHeight, taking any new bitmap from the pool. */
    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight);

    public abstract void updateDiskCacheKey(MessageDigest messageDigest);
}
