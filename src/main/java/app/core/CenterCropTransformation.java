/*
 * Scales a bitmap until it covers the requested size, then trims the overflow evenly from both
 * sides, drawing into a bitmap from a BitmapPool. Every instance equals every other, has the same
 * hash and writes the same disk cache key.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BaseBitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(SourceKey.CHARSET);

    public final boolean equals(Object obj) {
        return obj instanceof CenterCropTransformation;
    }

    public final int hashCode() {
        return -599754482;
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // Same-size input is returned as the same object, and nothing is taken from the pool.
        if (bitmap.getWidth() == outWidth && bitmap.getHeight() == outHeight) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float dy = 0.0f;
        float dx = 0.0f;
        float scale;
        // Compares aspect ratios by cross-multiplying. Example: 400x200 into 100x100 gives 40000 >
        // 20000, so the scale is 100/200 = 0.5, the scaled width is 200, and dx = (100 - 200) *
        // 0.5 = -50.
        if (bitmap.getWidth() * outHeight > outWidth * bitmap.getHeight()) {
            scale = (float) outHeight / bitmap.getHeight();
            dx = (outWidth - (bitmap.getWidth() * scale)) * 0.5f;
            dy = 0.0f;
        } else {
            scale = (float) outWidth / bitmap.getWidth();
            dy = (outHeight - (bitmap.getHeight() * scale)) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds positive offsets, but the cast truncates toward
        // zero, so -50 becomes (int) -49.5 = -49.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        // A bitmap can report a null config, so ARGB_8888 is used for the pooled result instead.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmapPool.get(outWidth, outHeight, config);
        result.setHasAlpha(bitmap.hasAlpha());
        BitmapTransforms.applyMatrix(bitmap, result, matrix);
        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
