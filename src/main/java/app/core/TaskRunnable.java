/*
 * Runs one of several UI or job actions, chosen by an int type code given at construction. Each
 * branch casts target and argument to the types it expects, so a wrong pairing throws
 * ClassCastException when run. Codes 0, 13, 15, 23 and 24 have branches: a JSON callback, bottom
 * padding for a home screen, finishing a scheduled job, sharing an app link, and sizing a list to
 * fit all its items.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.ImageDownload;
import com.google.gson.JsonObject;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.fragments.ProfileFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; target is the object acted on and argument is the value it needs.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            // Passes the JSON object to the callback's success handler.
            case 0 -> ((JsonCallback) target).onSuccess((JsonObject) argument);

            case 13 -> {
                HomeFragment fragment = (HomeFragment) target;
                View depositFab = (View) argument;
                // Padding is set only while the fragment is attached and its scroll content
                // exists; otherwise the task does nothing.
                if (fragment.isAdded() && fragment.scrollContent != null) {
                    int fabHeight = depositFab.getHeight();
                    // A button not yet laid out reports 0 height, so 40dp stands in. At
                    // density 2 this gives 80px, plus 28px for the 14dp gap, for 108px of padding.
                    int effectiveHeight = fabHeight > 0 ? fabHeight : (int) fragment.dpToPx(40f);
                    fragment.setScrollBottomPadding(effectiveHeight + (int) fragment.dpToPx(14f));
                }
            }
            case 15 -> {
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jp = (JobParameters) argument;
                // Passing false tells the scheduler the job is done and should not be rescheduled.
                jobService.jobFinished(jp, false);
            }

            case 23 -> {
                Fragment fragment = (ProfileFragment) target;
                String url = (String) argument;
                url = url.trim();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }

                // Create an ACTION_SEND intent
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The message resource is formatted with the normalized link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(StringResources.share_app_message, url));

                try {
                    // The analytics event is logged before the chooser opens, so a failure in
                    // either shows the toast.
                    AnalyticsLogger.getInstance(fragment.requireContext())
                            .logEvent("share_app_click");

                    // Show a chooser dialog
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(StringResources.share_app)));
                } catch (Exception e) {
                    // Logging or opening the chooser failed
                    Toast.makeText(fragment.requireContext(), StringResources.unable_to_open_link, Toast.LENGTH_SHORT).show();
                }
            }
            case 24 -> {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) argument;
                // Measure items at the list's width, or the screen width before layout
                int w = recyclerView.getWidth();
                if (w <= 0) w = recyclerView.getResources().getDisplayMetrics().widthPixels; // fallback
                // The exact width makes wrapped content take the heights it will have in the list;
                // an unspecified height lets each item take its natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int totalHeight = 0;
                // Each item gets a new view holder that is bound and measured, so the work grows
                // with the item count. For example, three items of 100px, each with 8px top and
                // bottom margins, add up to 348px.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder vh = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(vh, i);
                    vh.itemView.measure(widthSpec, heightSpec);
                    View itemView = vh.itemView;
                    int measured = itemView.getMeasuredHeight();
                    ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams mlp) {
                        measured += mlp.topMargin + mlp.bottomMargin;
                    }
                    totalHeight += measured;
                }
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                // With 16px top and bottom padding, the 348px example gives a height of 380px. An
                // empty adapter gives just the padding, and the fixed height lets the list show
                // every item without scrolling itself.
                lp.height = totalHeight + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                // Setting the layout params again makes the view lay out with the new height.
                recyclerView.setLayoutParams(lp);
            }

            // Any other type does nothing.
        }
    }
}
