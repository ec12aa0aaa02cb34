package app.core;

import java.nio.ByteBuffer;

/**
 * Decodes GIF bytes held in a buffer.
 */
public interface GifBufferDecoder {
    DecodeResult decode(ByteBuffer source, int width, int height, CacheOptions options);
}
