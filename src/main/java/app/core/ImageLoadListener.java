package app.core;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.video.qwinzo.QuizPlayActivity;

/**
 * Image of an image question: the options and the countdown start once the image is shown. An
 * image that fails to load still reveals the options, so the question can be answered.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final QuizPlayActivity activity;

    public ImageLoadListener(QuizPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Toast.makeText(activity, StringResources.quiz_load_error, Toast.LENGTH_SHORT).show();
        QuizPlayActivity.showImageOptions(activity);
        // false lets Glide go on to its error handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        QuizPlayActivity.showImageOptions(activity);
        // false lets Glide put the image into the view.
        return false;
    }
}
