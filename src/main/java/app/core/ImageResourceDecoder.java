/*
 * Adapts a bitmap decoder to the resource-decoder interface for one input kind, which is fixed at
 * construction. handles accepts every input of that kind, and decode turns it into a platform
 * ImageDecoder source before passing it on with the requested width, height and options.
 */
package app.core;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// Source type 0 decodes a ByteBuffer, any other value an InputStream.
public final class ImageResourceDecoder implements ResourceDecoder {
    public final BitmapDecoder decoder;
    public final int sourceType;

    @Override
    public final boolean handles(Object obj, CacheOptions cacheOptions) {
        int type = this.sourceType;
        switch (type) {
            case 0:
                // An input of the wrong kind fails this cast with ClassCastException; otherwise
                // the answer is always true.
                obj = (ByteBuffer) obj;
                return true;
            default:
                obj = (InputStream) obj;
                return true;
        }
    }

    @Override
    public final DecodeResult decode(Object obj, int i, int i2, CacheOptions cacheOptions) throws IOException {
        int type = this.sourceType;
        BitmapDecoder bitmapDecoder = this.decoder;
        switch (type) {
            case 0:
                return bitmapDecoder.decode(ImageDecoder.createSource((ByteBuffer) obj), i, i2, cacheOptions);
            default:
                // A stream is first read fully into a ByteBuffer through StreamUtils, and the
                // ImageDecoder source is built from that buffer.
                return bitmapDecoder.decode(ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj)), i, i2, cacheOptions);
        }
    }

    public ImageResourceDecoder(int type) {
        this.sourceType = type;
        // Both branches create a fresh BitmapDecoder, so the type only changes which input kind is
        // read.
        switch (type) {
            case 1:
                this.decoder = new BitmapDecoder();
                return;
            default:
                this.decoder = new BitmapDecoder();
                return;
        }
    }
}
