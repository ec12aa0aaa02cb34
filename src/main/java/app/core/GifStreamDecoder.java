/*
 * Decodes GIF data that arrives as an InputStream. handles accepts a stream only when animation is
 * not disabled in the options and the header parsers identify the image as GIF. decode then reads
 * the stream fully into memory and passes it, wrapped in a ByteBuffer, to the buffer-based GIF
 * decoder.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder {
    public final GifBufferDecoder bufferDecoder;
    public final ArrayList parsers;
    public final ByteArrayPool arrayPool;

    public GifStreamDecoder(ArrayList parsers, GifBufferDecoder bufferDecoder, ByteArrayPool arrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object obj, CacheOptions options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        boolean b = false;
        // The option is checked first, so with animation disabled the stream header is never
        // parsed.
        if (!((Boolean) options.getOptionValue(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            if (AccountUtils.getImageType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, CacheOptions options) {
        InputStream inputStream = (InputStream) obj;
        byte[] source;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            // Copies through a 16384-byte chunk until read returns -1; a 40000-byte stream needs
            // at least three reads with data plus one final end read.
            byte[] chunk = new byte[16384];
            while (true) {
                int readLen = inputStream.read(chunk);
                if (readLen == -1) {
                    break;
                }
                outputStream.write(chunk, 0, readLen);
            }
            outputStream.flush();
            source = outputStream.toByteArray();
        } catch (IOException exception) {
            // Level 5 is Log.WARN; a read failure is logged only if that tag is enabled, and it
            // then yields a null result instead of an exception.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", exception);
            }
            source = null;
        }
        if (source == null) {
            return null;
        }
        ByteBuffer wrapped = ByteBuffer.wrap(source);
        return this.bufferDecoder.decode(wrapped, width, height, options);

    }
}
