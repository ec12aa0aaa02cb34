package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Small static helpers of the image-loading copies.
 */
public abstract class ImageUtils {
    /**
     * Scratch characters for hex digests (two per byte of a SHA-256 hash).
     */
    public static final char[] buffer = new char[64];

    /**
     * The bytes the bitmap holds in memory; a recycled bitmap has no size to report.
     */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }

    /**
     * A copy of the collection without nulls, safe to iterate while the original changes.
     */
    public static ArrayList snapshot(Collection collection) {
        ArrayList result = new ArrayList(collection.size());
        for (Object item : collection) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
