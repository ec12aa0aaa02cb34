/*
 * DecodeResult with two modes chosen by kind. Mode 0 owns a Bitmap and returns it to its
 * BitmapPool on recycle. Mode 1 wraps another DecodeResult together with Resources and makes a
 * BitmapDrawable from the inner bitmap on each get. Size, initialisation and recycling are either
 * handled directly or passed to the wrapped result, depending on the mode.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.engine.Initializable;

public final class ResourceWrapper implements DecodeResult, Initializable {
    public final int kind;
    public final Object value;
    public final Object delegate;

    /**
     * Kind 0; both arguments are checked for null before they are stored.
     */
    public ResourceWrapper(Bitmap bitmap, BitmapPool bitmapPool) {
        kind = 0;
        AnimationUtil.checkNotNull(bitmap, "Bitmap must not be null");
        value = bitmap;
        AnimationUtil.checkNotNull(bitmapPool, "BitmapPool must not be null");
        delegate = bitmapPool;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0: {
                // Kind 0 reports the bitmap's byte size, and kind 1 reports the wrapped result's
                // size, since the drawable adds nothing counted here.
                return ImageUtils.getBitmapByteSize((Bitmap) value);
            }
            default: {
                return ((DecodeResult) delegate).getSize();
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0: {
                return Bitmap.class;
            }
            default: {
                return BitmapDrawable.class;
            }
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                return (Bitmap) value;
            }
            default: {
                // Each call makes a new BitmapDrawable over the wrapped result's bitmap, so
                // drawables from repeated calls share one bitmap.
                return new BitmapDrawable((Resources) value, (Bitmap) ((DecodeResult) delegate).get());
            }
        }
    }

    @Override
    public final void initialize() {
        switch (kind) {
            case 0: {
                ((Bitmap) value).prepareToDraw();
                return;
            }
            default: {
                DecodeResult object = (DecodeResult) delegate;
                // The wrapped result is initialised only if it supports it; otherwise nothing
                // happens.
                if (object instanceof Initializable) {
                    ((Initializable) object).initialize();
                }
                return;
            }
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0: {
                ((BitmapPool) delegate).put((Bitmap) value);
                return;
            }
            default: {
                ((DecodeResult) delegate).recycle();
            }
        }
    }

    /**
     * Kind 1; value holds the Resources and delegate holds the wrapped result.
     */
    public ResourceWrapper(Resources resources, DecodeResult decodeResult) {
        kind = 1;
        AnimationUtil.checkNotNull(resources, "Argument must not be null");
        value = resources;
        AnimationUtil.checkNotNull(decodeResult, "Argument must not be null");
        delegate = decodeResult;
    }

    public static ResourceWrapper wrap(Bitmap bitmap, BitmapPool bitmapPool) {
        // A null bitmap gives null rather than the exception the constructor's check would raise.
        if (bitmap == null) {
            return null;
        }
        return new ResourceWrapper(bitmap, bitmapPool);
    }
}
