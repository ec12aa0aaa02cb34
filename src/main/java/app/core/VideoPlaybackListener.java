package app.core;

import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.video.qwinzo.QuizPlayActivity;

/**
 * Player events of a video question: progress ticks while playing, the view sized to the video,
 * and the options revealed when the video ends or fails.
 */
public final class VideoPlaybackListener implements Player.Listener {
    public final QuizPlayActivity activity;

    public VideoPlaybackListener(QuizPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // The progress runnable reposts itself only while playing, so each start posts it again.
        if (isPlaying) {
            activity.stopProgressUpdates();
            activity.handler.post(activity.progressRunnable);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED && !activity.videoOptionsEnabled) {
            activity.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        activity.adjustVideoSize(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // A video that cannot play must not block the quiz: the options and the countdown start.
        Toast.makeText(activity, StringResources.quiz_video_error, Toast.LENGTH_SHORT).show();
        if (!activity.videoOptionsEnabled) {
            activity.onVideoCompleted();
        }
    }
}
