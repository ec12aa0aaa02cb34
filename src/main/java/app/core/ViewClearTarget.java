package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target handed to RequestManager.clear so that any load still bound to the view is cancelled.
 * It receives nothing itself.
 */
public final class ViewClearTarget extends CustomViewTarget<View, Object> {
    public ViewClearTarget(View view) {
        super(view);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
    }
}
