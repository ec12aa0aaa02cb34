/*
 * Gathers many one-method callback interfaces into one class whose constructor stores a target
 * object and an integer type, both final. Most methods are empty or return false or null. The
 * working ones cast target to the class they need: sendRequest posts a gzip-compressed JSON batch
 * over HTTP using a TransportConfig, and onActivityResult hands picked file URIs to a
 * ChatFragment. Other methods forward to an Animator, a framework shared-element listener or FLAC
 * stream metadata.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.ts.SeiReader;

import com.airbnb.lottie.L;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.video.qwinzo.fragments.ChatFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object implements many single-method callback interfaces; most of its methods do nothing and
 * the rest work on target. Only the methods that switch on type read it. An
 * instance is therefore valid only for the interface its type and target were built for, and a
 * mismatched target throws ClassCastException.
 */
public final class DispatchingCallback implements SharedElementCallback.OnSharedElementsReadyListener, ListenerSet.Event, AccessibilityViewCommand, ActivityResultCallback, SuccessContinuation, Deferred.DeferredHandler, Continuation, RequirementsWatcher.Listener, AppCallbacks, InputConnectionCompat.OnCommitContentListener, LottieNetworkCacheProvider, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, AnimatableView.Listener, ReorderingSeiMessageQueue.SeiConsumer, ListenerSet.IterationFinishedEvent, RequestSender {
    // Selects which call a multi-purpose callback forwards to
    public final int type;
    /**
     * The receiver for whichever callback this instance serves; its runtime class must match that
     * callback's cast, for example a TransportConfig for sendRequest or a ChatFragment for
     * onActivityResult.
     */
    public final Object target;

    /**
     * Arguments come as target first, then type, the reverse of the field declaration order.
     */
    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
    }

    /**
     * Sends one batch as a single POST and returns an HttpResponse holding a status code, an
     * optional redirect URL and a next request time. Failures while opening the connection or
     * writing the body become status codes rather than exceptions; exceptions raised while reading
     * the reply are not caught and reach the caller.
     */
    @Override // app.core.RequestSender
    public HttpResponse sendRequest(RequestData requestData) throws IOException {
        TransportConfig transportConfig = (TransportConfig) this.target;
        URL url = (URL) requestData.url;
        String tag = QuizStatusResolver.resolveTag("CctTransportBackend");
        // Level 4 is Log.INFO, so the format call runs only when info logging is enabled for the
        // resolved tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the config's
        // readTimeout.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(transportConfig.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned to the caller with its
        // Location URL at the end of this method.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The gzip Content-Encoding must match the GZIPOutputStream wrapped around the body below.
        // Because Accept-Encoding is gzip, the reply is unwrapped when the server echoes that
        // header.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) requestData.apiKey;
        // The API key header is sent only when the request carries a non-null key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    // The encoder writes JSON text through the writer chain into the gzip stream.
                    // Closing the gzip stream afterwards writes the gzip trailer, so this happens
                    // before the response is read.
                    transportConfig.encoder.encode((BatchRequest) requestData.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                } catch (Throwable error) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                gzipOutputStream.close();
            } catch (Throwable error) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            QuizStatusResolver.logException("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            QuizStatusResolver.logException("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        // Reached only once the body is fully written; nothing from here on is mapped to a status
        // code.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = QuizStatusResolver.resolveTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        QuizStatusResolver.logValue("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        QuizStatusResolver.logValue("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirect codes skip body parsing and go to the Location return. A 303 or 308 is not in
        // this set, so it takes the non-200 path.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // For example, a 404 or 503 comes back as that code with a null URL and a next
                // request time of 0.
                return new HttpResponse(responseCode, null, 0L);
            }
            HttpResponse httpResponse;
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // The reply is unwrapped with GZIPInputStream only when the server's
                // Content-Encoding is exactly gzip; otherwise the raw stream is read.
                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only nextRequestTime is kept from the parsed TransportResponse, and a 200
                    // always carries a null redirect URL.
                    httpResponse = new HttpResponse(responseCode, null, TransportResponse.fromReader(new BufferedReader(new InputStreamReader(responseStream))).nextRequestTime);
                } catch (Throwable error) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable error) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return httpResponse;
        }
        // The Location header becomes the redirect URL, paired with 0 as the next request time.
        return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    /**
     * Delivers a file-pick result to the fragment's pending filePathCallback, then clears it, so a
     * later result finds nothing pending and returns early.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ChatFragment chatFragment = (ChatFragment) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        if (chatFragment.filePathCallback == null) {
            return;
        }
        Uri[] uriArr = null;
        // -1 is Activity.RESULT_OK. A cancelled pick or a missing intent leaves uriArr null, and
        // the callback still receives that null.
        if (resultCode == -1 && data != null) {
            // Multi-select results arrive as ClipData and take precedence over the single getData
            // URI; for example, three picked files give a three-element array in ClipData order.
            if (data.getClipData() != null) {
                int itemCount = data.getClipData().getItemCount();
                uriArr = new Uri[itemCount];
                for (int i = 0; i < itemCount; i++) {
                    uriArr[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uriArr = new Uri[]{data.getData()};
            }
        }
        chatFragment.filePathCallback.onReceiveValue(uriArr);
        chatFragment.filePathCallback = null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // No type does anything here.
        switch (this.type) {
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return null;
    }

    @Override // com.airbnb.lottie.network.LottieNetworkCacheProvider
    public File getCacheDir() {
        return null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // No type does anything here; every type returns null.
        switch (this.type) {
            case 8:
            case 9:
            case 13:
            default:
        }
        return null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // No type does anything here.
        switch (this.type) {
            case 7:
                return;
            default:
                return;
        }
    }

    @Override // androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
    public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
    }

    /**
     * Bridges the androidx listener to the framework android.app listener held in target.
     */
    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return false;
    }

    /**
     * Converts a time in microseconds into a sample index using the FLAC stream metadata held in
     * target.
     */
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    @Override // app.core.AppCallbacks
    public Object apply(Object obj) {
        return null;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return null;
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return null;
    }

    /**
     * Starts the Animator held in target each time the animatable view reports its animation
     * ended, so that animator runs again.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public void onCornerSizeChange(float cornerSize) {
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // No type draws anything.
        switch (this.type) {
            case 17:
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return null;
    }
}
