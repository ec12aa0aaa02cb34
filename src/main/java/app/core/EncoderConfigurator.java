/*
 * One class implements twelve interfaces at once: a Firebase encoder configurator, a model loader
 * factory, a transcoder, a lifecycle, a bitmap pool, a file encoder, a disk store and several
 * hooks and callbacks. The integer mode chooses the behaviour wherever these roles differ.
 * configure, build and getInputType switch on mode. Most pool, cache and lifecycle methods keep no
 * state: bitmaps are made fresh and recycled when returned, the cache lookup returns null, and
 * transcoding passes its input through. A static helper turns a base64 image data URL into a
 * stream.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class EncoderConfigurator implements Configurator, StartupHook, ModelLoaderFactory, ResourceTranscoder, Lifecycle, BitmapPool, FileEncoder, DiskStore, Clearable, ActivityHook, DecodeCallbacks, ResultCallback {

    /**
     * These are shared instances for modes 0 to 9. build and getInputType also handle modes 12,
     * 13, 14, 15 and 28, which have no constant; build creates the instances for 12 and 14 on
     * demand.
     */
    public static final EncoderConfigurator MODE_0 = new EncoderConfigurator(0);
    public static final EncoderConfigurator MODE_1 = new EncoderConfigurator(1);
    public static final EncoderConfigurator MODE_2 = new EncoderConfigurator(2);
    public static final EncoderConfigurator MODE_3 = new EncoderConfigurator(3);
    public static final EncoderConfigurator MODE_4 = new EncoderConfigurator(4);
    public static final EncoderConfigurator MODE_5 = new EncoderConfigurator(5);
    public static final EncoderConfigurator MODE_6 = new EncoderConfigurator(6);
    public static final EncoderConfigurator MODE_7 = new EncoderConfigurator(7);
    public static final EncoderConfigurator MODE_8 = new EncoderConfigurator(8);
    public static final EncoderConfigurator MODE_9 = new EncoderConfigurator(9);
    // Any mode but 0 registers the metrics encoders.
    public static final EncoderConfigurator CONFIG = MODE_1;
    // Selects which of the shared behaviours this instance provides.
    public final int mode;

    public EncoderConfigurator(int mode) {
        this.mode = mode;
    }

    @Override
    public void configure(EncoderConfig encoderConfig) {
        switch (mode) {
            case 0:
                // Each call binds one class to an encoder, and each encoder instance here serves
                // two classes.
                encoderConfig.registerEncoder(PrivacyContext.class, RequestEncoder.INSTANCE);
                encoderConfig.registerEncoder(ExternalPrivacyContext.class, RequestEncoder.INSTANCE);
                encoderConfig.registerEncoder(PrivacyInfo.class, OriginAssociatedProductIdEncoder.INSTANCE);
                encoderConfig.registerEncoder(PrivacyRequest.class, OriginAssociatedProductIdEncoder.INSTANCE);
                encoderConfig.registerEncoder(BlobRecord.class, EncryptedBlobEncoder.INSTANCE);
                encoderConfig.registerEncoder(EncryptedBlobData.class, EncryptedBlobEncoder.INSTANCE);
                break;
            default:
                encoderConfig.registerEncoder(MetricsRecord.class, LogRequestEncoder.INSTANCE);
                encoderConfig.registerEncoder(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
                break;
        }
    }

    @Nullable
    @Override
    public ModelLoader build(@NonNull Registry registry) {
        // Mode 8 returns the shared loader. Modes 13 and 15 wrap a new mode-12 or mode-14
        // instance, whose getInputType reports ByteBuffer or InputStream. Every other mode builds
        // a new ByteBufferOrFileLoader with argument 1.
        switch (mode) {
            case 8:
                return ByteBufferOrFileLoader.INSTANCE;
            case 13:
                return new TypedDataLoader(new EncoderConfigurator(12), 0);
            case 15:
                return new TypedDataLoader(new EncoderConfigurator(14), 0);
            default:
                return new ByteBufferOrFileLoader(1);
        }
    }

    @Override
    public void put(@NonNull CacheKey cacheKey, @NonNull WorkScheduler writer) {
    }

    @Override
    public void teardown() {
    }

    public Class getInputType() {
        // Case 14 falls through to default, so every mode except 12 and 28 reports InputStream.
        switch (mode) {
            case 12:
                return ByteBuffer.class;
            case 14:
            default:
                return InputStream.class;
            case 28:
                return ParcelFileDescriptor.class;
        }
    }

    @Nullable
    @Override
    public File get(@NonNull CacheKey cacheKey) {
        return null;
    }

    @Override
    public @NonNull Resource transcode(@NonNull Resource intermediateResult, @NonNull CacheOptions options) {
        // The same object comes back unchanged; no new resource is made.
        return intermediateResult;
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        // The listener is started at once. removeListener keeps no list, and nothing in this class
        // ever stops the listener.
        listener.onStart();
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
    }

    @Override
    public void attach(FragmentActivity activity) {
    }

    @Override
    public void onResult(Object result) {
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, @Nullable Bitmap.Config config) {
        // There is no pooling: each request allocates a new Bitmap with the given size and config,
        // and getDirty does the same.
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, @NonNull Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // A returned bitmap is recycled at once rather than kept, so callers must not touch it
        // after put.
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public boolean encode(Object source, File file, CacheOptions options) {
        // The source must be a ByteBuffer; any other type throws ClassCastException instead of
        // returning false.
        ByteBuffer data = (ByteBuffer) source;
        boolean success = false;
        try {
            StreamUtils.writeToFile(data, file);
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. A write failure is logged only when that tag is enabled, and
            // encode then returns false rather than throwing.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return success;
    }

    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        // A null argument throws NullPointerException here. Each rejection below is reported
        // through ErrorLog and returns null rather than throwing.
        if (!dataUrl.startsWith("data:image")) {
            ErrorLog.report("Not a valid image data URL.");
            return null;
        }

        // 44 is the character code of the comma that separates the header from the payload.
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            ErrorLog.report("Missing comma in data URL.");
            return null;
        }

        // For "data:image/png;base64,AAAA", the header "data:image/png;base64" ends with
        // ";base64", so "AAAA" is decoded. A header without that suffix is rejected.
        if (dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            // Flag 0 is Base64.DEFAULT. Malformed payload text makes decode throw
            // IllegalArgumentException, which is not caught here.
            byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
            return new ByteArrayInputStream(bytes);
        } else {
            ErrorLog.report("Not a base64 image data URL.");
            return null;
        }
    }
}
