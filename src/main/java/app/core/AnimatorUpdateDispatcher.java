/*
 * Animator update listener that passes each animation frame to a handler chosen by an int kind
 * fixed at construction. Kinds 0 to 4 return without doing anything. Any other kind forwards the
 * frame to ParticleOverlayView.handleAnimationFrame, with the stored target as the view.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.DefaultTimeBar;

import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.video.qwinzo.ui.ParticleOverlayView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            // Any kind other than 0 to 4 lands here, and target is cast to ParticleOverlayView, so
            // a target of any other type throws ClassCastException on the first frame.
            default:
                ParticleOverlayView.handleAnimationFrame((ParticleOverlayView) target, valueAnimator);
                return;
        }
    }
}
