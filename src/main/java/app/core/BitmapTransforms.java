package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Drawing helpers for the bitmap transformations.
 */
public final class BitmapTransforms {
    /** Filtered and dithered, so scaled bitmaps stay smooth. */
    public static final Paint PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    private BitmapTransforms() {
    }

    /** Draws source into target through matrix. */
    public static void applyMatrix(Bitmap source, Bitmap target, Matrix matrix) {
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(source, matrix, PAINT);
        canvas.setBitmap(null);
    }
}
