package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;

/**
 * Decodes a bitmap with the platform ImageDecoder, scaled to the requested size when one is given.
 */
public final class BitmapDecoder {
    // Bitmaps are not pooled: recycling one just frees it.
    public final BitmapPool bitmapPool = EncoderConfigurator.MODE_0;

    public final DecodeResult decode(ImageDecoder.Source source, int width, int height, CacheOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        return ResourceWrapper.wrap(bitmap, bitmapPool);
    }
}
