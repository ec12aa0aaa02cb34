/*
 * Runnable that carries three untyped arguments and a kind, and run casts them according to kind.
 * Kind 0 posts a map as JSON to a URL with a callback, kind 7 sets a new toolbar height on a
 * HomeFragment and updates its scroll padding, and kind 8 sizes a poster holder's background image
 * to the poster and loads an image into it with Glide.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.video.qwinzo.fragments.HomeFragment;

import java.util.HashMap;
import java.util.Map;

public final class ThreeArgRunnable implements Runnable {
    public final int kind;

    /**
     * Kind 0: arg2 is the URL, arg1 the HashMap, arg3 the JsonCallback; kind 7: arg2 the fragment,
     * arg1 the toolbar, arg3 the recycler view; kind 8: arg1 the holder, arg2 the image URL, arg3
     * the poster.
     */
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public ThreeArgRunnable(PosterViewHolder holder, View poster, String imageUrl) {
        this.kind = 8;
        this.arg1 = holder;
        this.arg3 = poster;
        this.arg2 = imageUrl;
    }

    /**
     * Parameters arrive as arg2, arg1, arg3 and then kind, so new ThreeArgRunnable(url, map,
     * callback, 0) builds the POST task.
     */
    public ThreeArgRunnable(Object arg2, Object arg1, Object arg3, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.arg3;
        Object obj2 = this.arg1;
        Object obj3 = this.arg2;
        switch (i) {
            case 0:
                String str = (String) obj3;
                HashMap map = (HashMap) obj2;
                JsonCallback callback = (JsonCallback) obj;
                // HttpClient.gson turns the map into a JSON string, which HttpClient.sendRequest
                // sends to the URL with the method POST.
                HttpClient.sendRequest(str, "POST", HttpClient.gson.toJson(map), callback);
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                HomeFragment homeFragment = (HomeFragment) obj3;
                View toolbar = (View) obj2;
                View recyclerView = (View) obj;
                // Skips all work when the fragment is not currently added to an activity.
                if (homeFragment.isAdded()) {
                    float toolbarHeight = toolbar.getHeight();
                    float finalHeight = homeFragment.dpToPx(18.0f) + toolbarHeight;
                    // A toolbar height of 0 or less keeps the sum at or below dpToPx(18), so
                    // dpToPx(56) is used; if dpToPx(18) returns 54, a 100-pixel toolbar gives 154.
                    float targetHeight = finalHeight <= homeFragment.dpToPx(18.0f) ? homeFragment.dpToPx(56.0f) : finalHeight;
                    AnimationUtil.animateHeight(toolbar, 900L, targetHeight);
                    homeFragment.updateScrollPadding(recyclerView);
                }
                return;
            case 8:
                PosterViewHolder posterViewHolder = (PosterViewHolder) obj2;
                View poster = (View) obj;
                String imageUrl = (String) obj3;
                ImageView imageView = posterViewHolder.backgroundImage;
                int height = poster.getHeight();
                // A poster that has not been laid out reports height 0, and the image then keeps
                // its current layout height.
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = height;
                    imageView.setLayoutParams(layoutParams);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setVisibility(View.VISIBLE);
                // The URL is trimmed before loading, and a null imageUrl throws
                // NullPointerException here.
                com.bumptech.glide.Glide.with(posterViewHolder.itemView.getContext()).load(imageUrl.trim()).centerCrop().into(imageView);
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            default:
                return;
        }
    }
}
