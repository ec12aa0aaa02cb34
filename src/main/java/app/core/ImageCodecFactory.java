/*
 * Serves several small roles, each picked by the kind value given at construction: object factory,
 * GIF encoder and transcoder, time source and model-loader factory. With kind 7, create builds
 * PooledResource objects, which is how PooledResource's pool uses it; any other kind gives a
 * SHA-256 digest wrapper. The now and build methods also branch on kind, while encode, transcode,
 * getEncodeStrategy and updateKey ignore it. The static helpers test class-file names and turn
 * files or strings into normalized FilePath values.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageCodecFactory implements KeyUpdater, ObjectFactory, FileEncoder, EncodeStrategyProvider, ModelLoaderFactory, ResourceTranscoder, TimeSource {
    public final int kind;

    public ImageCodecFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 7:
                return new PooledResource();
            default:
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    return new DigestWrapper(digest);
                } catch (NoSuchAlgorithmException e) {
                    // throwWrapped receives the missing-algorithm exception. The return null after
                    // it runs only if that call returns normally.
                    MultiFunction.throwWrapped(e);
                    return null;
                }
        }
    }

    @Override
    public final boolean encode(Object data, File file, CacheOptions options) {
        Resource resource = (Resource) data;
        GifDrawable drawable = (GifDrawable) resource.get();
        try {
            ByteBuffer buffer = drawable.getBuffer();
            StreamUtils.writeBuffer(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public final int getEncodeStrategy(CacheOptions options) {
        // Returns 1 whatever the options are.
        return 1;
    }

    @Override
    public final void updateKey(byte[] id, Object data, MessageDigest messageDigest) {
    }

    public final long now() {
        // Kind 19 reads the time since boot, which keeps rising even if the wall clock is changed.
        // Every other kind reads the wall clock in epoch milliseconds.
        switch (kind) {
            case 19:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public final ModelLoader build(Registry registry) {
        // Kinds 16 to 18 wrap the registry's Uri loader for asset file descriptors, file
        // descriptors or streams in a ConvertingLoader with second argument 0. Kind 20 wraps the
        // UrlModel stream loader with argument 1. Any other kind wraps that same UrlModel loader
        // in an HttpUriFilterLoader.
        switch (kind) {
            case 16:
                ModelLoader assetFileLoader = registry.getLoader(Uri.class, AssetFileDescriptor.class);
                return new ConvertingLoader(assetFileLoader, 0);
            case 17:
                ModelLoader fileDescriptorLoader = registry.getLoader(Uri.class, ParcelFileDescriptor.class);
                return new ConvertingLoader(fileDescriptorLoader, 0);
            case 18:
                ModelLoader streamLoader = registry.getLoader(Uri.class, InputStream.class);
                return new ConvertingLoader(streamLoader, 0);
            case 20:
                ModelLoader inputStreamLoader = registry.getLoader(UrlModel.class, InputStream.class);
                return new ConvertingLoader(inputStreamLoader, 1);
            default:
                ModelLoader typeLoader = registry.getLoader(UrlModel.class, InputStream.class);
                    return new HttpUriFilterLoader(typeLoader);
        }
    }

    public static boolean isNotClassFile(FilePath element) {
        // Compares the last six characters with ".class", ignoring case. "Foo.CLASS" (length 9,
        // offset 3) therefore gives false. A name shorter than six characters gives a negative
        // offset, so regionMatches returns false and the method returns true.
        return !element.getName().regionMatches(true, element.getName().length() - 6, ".class", 0, 6);
    }

    public static FilePath fromFile(File file) {
        String pathString = file.toString();
        pathString.getClass();
        return fromString(pathString, false);
    }

    public static FilePath fromString(String str, boolean isGlob) {
        // Throws NullPointerException for a null string before any buffer is built.
        str.getClass();
        SegmentedBuffer buffer = new SegmentedBuffer();
        // The whole string, from 0 to its length, goes into the buffer that PathUtils.normalize
        // reads, with isGlob passed through.
        buffer.append(0, str.length(), str);
        return PathUtils.normalize(buffer, isGlob);
    }

    @Override
    public final Resource transcode(Resource toTranscode, CacheOptions options) {
        GifDrawable drawable = (GifDrawable) toTranscode.get();
        ByteBuffer buffer = drawable.getBuffer();
        ByteArraySlice byteArrayHelper;
        // A read-only or non-array buffer gets no slice, which forces the copy path.
        if (buffer.isReadOnly() || !buffer.hasArray()) {
            byteArrayHelper = null;
        } else {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            byteArrayHelper = new ByteArraySlice(array, arrayOffset, limit);
        }
        byte[] bytes;
        // The backing array is reused without copying only when it starts at offset 0 and the
        // buffer's limit equals the array length. A 100-byte array with limit 100 is reused; with
        // limit 80 the copy path yields 80 bytes.
        if (byteArrayHelper != null && byteArrayHelper.offset == 0 && byteArrayHelper.limit == byteArrayHelper.array.length) {
            bytes = buffer.array();
        } else {
            // Copy the whole buffer from its start
            ByteBuffer readOnlyCopy = buffer.asReadOnlyBuffer();
            // Reads through a read-only view with its own position, so rewinding it to 0 leaves
            // the drawable's buffer position unchanged.
            bytes = new byte[readOnlyCopy.limit()];
            ((Buffer) readOnlyCopy).position(0);
            readOnlyCopy.get(bytes);
        }
        ByteArrayResource resource = new ByteArrayResource(bytes);
        return resource;
    }
}
