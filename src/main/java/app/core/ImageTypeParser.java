/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream; each method
 * may throw IOException, and only the orientation methods also take a ByteArrayPool.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    int getOrientationFromBuffer(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    int getOrientationFromStream(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;

    ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException;
}
