/*
 * A Runnable that sets the quiz video player's height from the media container's current width,
 * capped at the quiz_media_max_height dimension. It writes the layout params only when the height
 * actually changes.
 */
package app.core;

import android.view.ViewGroup;

import com.video.qwinzo.QuizPlayActivity;

public final class MediaHeightUpdater implements Runnable {
    public final QuizPlayActivity activity;
    public final int index;
    public final float scale;
    public final int count;

    public MediaHeightUpdater(QuizPlayActivity quizPlayActivity, int index, float scale, int count) {
        this.activity = quizPlayActivity;
        this.index = index;
        this.scale = scale;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int width = this.activity.mediaContainer.getWidth();
        // A width of 0, for example before the first layout pass, leaves the height untouched.
        if (width > 0) {
            // The fraction index*scale/count is computed in float. Example: width 1080, index 9,
            // scale 1 and count 16 give 1080 × 0.5625 = 607.5, which rounds to 608 before the cap
            // is applied.
            int min = Math.min(Math.round(width * (this.index * this.scale / this.count)), this.activity.getResources().getDimensionPixelSize(DimenIds.quiz_media_max_height));
            ViewGroup.LayoutParams layoutParams = this.activity.videoPlayerView.getLayoutParams();
            // Skipping an unchanged height avoids calling setLayoutParams, and the new layout pass
            // it would request, when nothing differs.
            if (layoutParams.height != min) {
                layoutParams.height = min;
                this.activity.videoPlayerView.setLayoutParams(layoutParams);
            }
        }
    }
}
