package app.core;

import com.video.qwinzo.R;

/**
 * R.dimen ids that the code reads.
 */
public abstract class DimenIds {
    public static int quiz_media_max_height = R.dimen.quiz_media_max_height;
}
