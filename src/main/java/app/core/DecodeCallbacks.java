package app.core;

import android.graphics.Bitmap;

/**
 * Told when a bitmap has been decoded, with the pool it came from.
 */
public interface DecodeCallbacks {
    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}
