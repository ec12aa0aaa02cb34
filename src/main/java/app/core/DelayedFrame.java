package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Target of one GIF frame's load; the frame is shown when its delay has passed.
 */
public abstract class DelayedFrame extends CustomTarget<Bitmap> {
}
