/*
 * A Runnable whose kind selects what it does. Kind 1 refreshes the quiz screen's video progress
 * and reposts itself every 200 ms while the player is playing. Every other kind returns at once.
 */
package app.core;

import androidx.media3.common.Player;

import com.video.qwinzo.QuizPlayActivity;

public final class VideoProgressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public VideoProgressRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return;
            case 1:
                QuizPlayActivity quizPlayActivity = (QuizPlayActivity) target;
                quizPlayActivity.updateVideoProgress();
                Player player = quizPlayActivity.player;
                // The loop stops itself once the player is null or not playing, and nothing here
                // restarts it, so the runnable must be posted again when playback resumes.
                if (player != null && player.isPlaying()) {
                    quizPlayActivity.handler.postDelayed(this, 200L);
                }
                return;
            default:
                return;
        }
    }
}
