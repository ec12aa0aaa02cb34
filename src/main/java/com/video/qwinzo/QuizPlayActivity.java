/*
 * Shows the quiz passed in the "quiz" intent extra one question at a time, as text, image or
 * video, then posts the chosen option positions and the total answering time. showQuestion drives
 * the screen: for the question at currentIndex it resets media, counters and the options list. For
 * an image or video question it hides the options until showImageOptions or onVideoCompleted
 * reveal them and start the countdown. onOptionSelected and moveToNextQuestion advance
 * currentIndex behind the isAdvancing flag, which showQuestion clears again. startTimer and
 * accumulateElapsed keep the answering time in elapsedMillis, and the clock stays paused while
 * media loads or the screen is paused.
 */
package com.video.qwinzo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.video.qwinzo.models.Question;
import com.video.qwinzo.models.QuizAnswerItem;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.AnimationUtil;
import app.core.BackPressCallback;
import app.core.ColorRes;
import app.core.VideoProgressRunnable;
import app.core.GridSpacingDecoration;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.ImageLoadListener;
import app.core.LayoutRes;
import app.core.LookupCache;
import app.core.MediaHeightUpdater;
import app.core.OptionsAdapter;
import app.core.QuestionCountDownTimer;
import app.core.QuizLoadCallback;
import app.core.StringResources;
import app.core.VideoPlaybackListener;
import app.core.ViewClearTarget;
import app.core.ViewClickDispatcher;

/** Quiz playback: image, video, and text question flows. */
public class QuizPlayActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate. Its id goes into the questions URL and the submit
     * parameters, and its time per question sets each countdown.
     */
    public QuizItem quizItem;
    /**
     * Not assigned in this class, so it stays null until set from outside. onResume and
     * onOptionSelected check for null, while showQuestion and onVideoCompleted assume it is set.
     */
    public ArrayList<Question> questions;
    /**
     * Reaching questions.size() means the quiz is over, and showQuestion then submits instead of
     * showing a question.
     */
    public int currentIndex = 0;
    /**
     * Set by moveToNextQuestion and cleared only by showQuestion. While it is true, taps, repeated
     * advances and late option reveals are ignored.
     */
    public boolean isAdvancing = false;
    public boolean isActive = false;

    /**
     * Posts the delayed advance to the next question, and is where progressRunnable is removed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Removed from the handler by stopProgressUpdates, which every media reset and release calls.
     */
    public final VideoProgressRunnable progressRunnable = new VideoProgressRunnable(this, 1);

    public View contentLayout;
    public ProgressBar loadingBar;
    public TextView questionProgressText;
    public TextView timerText;
    public TextView questionText;
    public TextView videoIntroText;
    public ProgressBar questionProgressBar;

    public FrameLayout mediaContainer;
    public ImageView imageMedia;
    public PlayerView videoPlayerView;
    public ImageView playVideoButton;
    public ProgressBar videoProgressBar;

    public LinearLayout optionsSection;
    public RecyclerView optionsRecycler;
    public OptionsAdapter optionsAdapter;

    /**
     * Null whenever no video is loaded. preparePlayer creates it and releasePlayer releases it and
     * sets it back to null.
     */
    public ExoPlayer player;
    /**
     * Holds the trimmed media URL of the current video question, or "" for any other question.
     */
    public String currentVideoUrl = "";
    public boolean hasPendingTransition;
    /**
     * The two flags decide whether option rows are clickable when showQuestion fills the list.
     * showQuestion resets both to false, and they become true once the options are revealed.
     */
    public boolean videoOptionsEnabled;
    public boolean imageOptionsEnabled;

    public QuestionCountDownTimer countDownTimer;
    /**
     * Total answering time over all questions. Time while media loads or the activity is paused is
     * left out, because stopTimer is called then.
     */
    public long elapsedMillis = 0L;
    /**
     * Start of the current running span, taken from SystemClock.elapsedRealtime so that clock
     * changes do not affect it. It is valid only while isTimingRunning is true.
     */
    public long resumeTimestamp = 0L;
    public boolean isTimingRunning = false;

    /**
     * Kept so the spacing added for a grid can be removed before the next question; otherwise
     * decorations would stack up.
     */
    public GridSpacingDecoration itemDecoration;
    /**
     * Maps question id to the tapped option position and keeps the order of answering. Unanswered
     * questions have no entry.
     */
    public final LinkedHashMap<Integer, Integer> selectedAnswers = new LinkedHashMap<>();


    // Reveals the options of the current image question and starts its timer
    public static void showImageOptions(QuizPlayActivity activity) {
        // Ignores a late call after the quiz has moved on or ended, or when the current question
        // is no longer an image question.
        if (activity.isAdvancing || activity.currentIndex >= activity.questions.size()) return;
        Question question = activity.questions.get(activity.currentIndex);
        if (!question.isImageType()) return;

        activity.imageOptionsEnabled = true;
        activity.optionsSection.setVisibility(View.VISIBLE);
        // The first argument is the marked position: -1 marks none, while onOptionSelected passes
        // the tapped one.
        activity.optionsAdapter.setOptions(-1, question.getOptions(), true);
        AnimationUtil.fadeIn(0L, activity.optionsSection);
        activity.startTimer();
    }

    /**
     * Scales the playback position to 0–1000. For a 20,000 ms video at 5,000 ms the bar shows 250.
     * An unknown or zero duration leaves the bar untouched, and the clamp keeps a position past
     * the end at 1000.
     */
    public final void updateVideoProgress() {
        if (player == null || videoProgressBar == null) return;
        long duration = player.getDuration();
        if (duration <= 0) return;
        long current = Math.max(0, player.getCurrentPosition());
        int value = (int) Math.min(1000, (current * 1000) / duration);
        videoProgressBar.setProgress(value);
    }


    // OnCreate method
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_quiz_play);
        // FLAG_SECURE blocks screenshots and screen recording of the quiz and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Inisialize with quize got from intent extra
        quizItem = (QuizItem) getIntent().getSerializableExtra("quiz");
        // Without a quiz there is nothing to load, so the activity closes before any view or
        // request is set up.
        if (quizItem == null) {
            finish();
            return;
        }

        initViews();
        // The content stays hidden behind the loading bar until the questions arrive.
        contentLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

        SharedPreferences config = getApplicationContext().getSharedPreferences("QwinzoAppConfig", Context.MODE_PRIVATE);
        String baseUrl = config.getString("api_quiz_questions", "");
        // The quiz id is added as the only query parameter, so the configured base URL is expected
        // to have no query string.
        String fullUrl = baseUrl + "?quiz_id=" + quizItem.getId();
        HttpClient.fetchJson(fullUrl, new QuizLoadCallback(this));
    }

    // InitViews method to initialize views and UI event listeners
    private void initViews() {
        contentLayout = findViewById(IdRes.contentLayout);
        loadingBar = findViewById(IdRes.loadingBar);
        questionProgressText = findViewById(IdRes.tvQuestionProgress);
        timerText = findViewById(IdRes.tvTimer);
        questionText = findViewById(IdRes.tvQuestion);
        videoIntroText = findViewById(IdRes.tvVideoIntro);
        questionProgressBar = findViewById(IdRes.progressQuestions);

        mediaContainer = findViewById(IdRes.mediaContainer);
        imageMedia = findViewById(IdRes.imageMedia);
        videoPlayerView = findViewById(IdRes.videoPlayerView);
        playVideoButton = findViewById(IdRes.btnPlayVideo);
        videoProgressBar = findViewById(IdRes.videoProgressBar);

        optionsSection = findViewById(IdRes.optionsSection);
        optionsRecycler = findViewById(IdRes.optionsRecycler);
        optionsAdapter = new OptionsAdapter();
        // Each tap on an option reaches onOptionSelected with the row position.
        optionsAdapter.optionSelectedListener = this::onOptionSelected;

        optionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        optionsRecycler.setAdapter(optionsAdapter);

        playVideoButton.setOnClickListener(new ViewClickDispatcher(this, 9));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // stopTimer also adds the time so far to elapsedMillis, so time in the background is not
        // counted. onResume starts a fresh countdown at the full limit.
        stopTimer();
        stopProgressUpdates();
        if (player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The countdown that onPause stopped runs again for the question whose options are shown.
        if (questions != null && !isAdvancing && currentIndex < questions.size()
                && optionsSection.getVisibility() == View.VISIBLE) {
            startTimer();
        }
    }

    @Override
    public final void onDestroy() {
        // The progress callbacks are removed and the player released before the base class tears
        // the activity down.
        stopProgressUpdates();
        releasePlayer();
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    // Hides the video controls, reveals the options of the current video question and starts its timer
    public final void onVideoCompleted() {
        // Runs without checking isAdvancing or currentIndex, unlike showImageOptions.
        videoOptionsEnabled = true;
        videoIntroText.setVisibility(View.GONE);
        playVideoButton.setVisibility(View.GONE);
        stopProgressUpdates();
        if (videoProgressBar != null) {
            // The bar is filled to its 1000 maximum before it is hidden.
            videoProgressBar.setProgress(1000);
            videoProgressBar.setVisibility(View.GONE);
        }
        optionsSection.setVisibility(View.VISIBLE);
        Question question = questions.get(currentIndex);
        optionsAdapter.setOptions(-1, question.getOptions(), videoOptionsEnabled);
        AnimationUtil.fadeIn(0L, optionsSection);
        startTimer();
    }

    /**
     * Keeps the tapped option for the current question, locks the options and moves on. Taps
     * during a transition are ignored, so each question takes one answer.
     */
    public final void onOptionSelected(int position) {
        // Guards against taps while moving on, before questions are set, or after the last
        // question.
        if (isAdvancing || questions == null || currentIndex >= questions.size()) return;
        Question question = questions.get(currentIndex);
        // The position saved here is what showQuestion later sends as the answer for this question
        // id.
        selectedAnswers.put(question.getId(), position);
        // Marks the tapped row and disables every row, so no second answer can be given.
        optionsAdapter.setOptions(position, question.getOptions(), false);
        // The marked choice stays on screen for 400 ms before the next question appears.
        moveToNextQuestion(400L);
    }

    /**
     * Stops the countdown and shows the next question after delayMs (the last one submits). The
     * elapsed clock keeps running, as between text questions; showQuestion stops it for media.
     */
    public final void moveToNextQuestion(long delayMs) {
        // isAdvancing is set at once, so a second call during the delay is ignored and
        // currentIndex grows by exactly one.
        if (isAdvancing) return;
        isAdvancing = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.postDelayed(() -> {
            // A pending advance does nothing once the activity is finishing or destroyed.
            if (isFinishing() || isDestroyed()) return;
            currentIndex++;
            showQuestion();
        }, delayMs);
    }

    /**
     * Cancels any running countdown so only one is active. The elapsed clock starts only if it is
     * stopped, so repeated calls keep the time already counted.
     */
    public final void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!isTimingRunning) {
            resumeTimestamp = SystemClock.elapsedRealtime();
            isTimingRunning = true;
        }

        // The limit is never below 5 seconds. For example, a time per question of 3 gives 5,000
        // ms, and 30 gives 30,000 ms.
        int limitSec = Math.max(5, quizItem.getTimePerQuestion());
        countDownTimer = new QuestionCountDownTimer(this, limitSec * 1000L);
        countDownTimer.start();
    }

    /**
     * Cancels the countdown and closes the current timing span, so a later startTimer opens a new
     * one.
     */
    public final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        accumulateElapsed();
    }

    // resettings and hide media and re-set option
    public final void showQuestion() {
        // Past the last question, the answers are built and submitted instead of a new question
        // being shown.
        if (currentIndex >= questions.size()) {
            stopTimer();
            loadingBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            accumulateElapsed();
            // The total is at least 1,000 ms and is sent in microseconds. For example, 42,350 ms
            // becomes 42,350,000.
            long completionMicros = Math.max(1000L, elapsedMillis) * 1000L;
            ArrayList<QuizAnswerItem> answers = new ArrayList<>();
            // Follows the question order, and a question with no saved answer is sent with -1.
            for (Question item : questions) {
                Integer index = selectedAnswers.get(item.getId());
                answers.add(new QuizAnswerItem(item.getId(), index != null ? index : -1));
            }

            QuizLoadCallback callback = new QuizLoadCallback(this);
            SharedPreferences session = getSharedPreferences("QwinzoSession", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = session.getString("user_data", null);
            User user = null;
            // A stored user that cannot be parsed is treated the same as no user, and the submit
            // fails with the session message.
            if (json != null) {
                try {
                    user = gson.fromJson(json, User.class);
                } catch (Exception ignored) {
                }
            }
            if (user == null) {
                callback.onSubmitFailed("Session expired. Please login again.");
                return;
            }
            // The list can only be empty when the quiz has no questions, since each question adds
            // one entry.
            if (answers.isEmpty()) {
                callback.onSubmitFailed("No answers to submit.");
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", user.getMobile());
            params.put("quiz_id", quizItem.getId());
            params.put("answers", QuizAnswerItem.toPayloadList(answers));
            params.put("completion_time_microseconds", completionMicros);
            SharedPreferences config =
                    getApplicationContext()
                            .getSharedPreferences("QwinzoAppConfig", Context.MODE_PRIVATE);
            String endpoint = config.getString("api_quiz_submit", "");
            // The answers, quiz id and mobile number go to the configured submit endpoint together
            // with the answer list and callback.
            HttpClient.fetchWithParams(
                    endpoint, params,
                    new LookupCache(13, answers, callback));
            return;
        }

        // Clears the per-question state and releases any player left over from the previous
        // question before the new one is drawn.
        isAdvancing = false;
        hasPendingTransition = false;
        videoOptionsEnabled = false;
        imageOptionsEnabled = false;
        releasePlayer();

        Question question = questions.get(currentIndex);

        // Update counter, progress bar and timer
        questionProgressText.setText(
                getString(StringResources.quiz_progress, currentIndex + 1, questions.size()));
        // Shows the share of questions already passed. On question 3 of 10 (index 2) the bar shows
        // 20.
        int progress = (currentIndex * 100) / Math.max(questions.size(), 1);
        questionProgressBar.setProgress(progress);
        questionText.setText(question.getQuestion() != null ? question.getQuestion() : "");
        timerText.setText(String.valueOf(quizItem.getTimePerQuestion()));
        timerText.setTextColor(getColor(ColorRes.yellow_primary));

        // Cancels any image request still pending, so a late image from the previous question
        // cannot appear in this one.
        Glide.with(this).clear(new ViewClearTarget(imageMedia));
        imageMedia.setVisibility(View.GONE);
        videoPlayerView.setVisibility(View.GONE);
        playVideoButton.setVisibility(View.GONE);
        mediaContainer.setVisibility(View.GONE);
        videoIntroText.setVisibility(View.GONE);
        currentVideoUrl = "";

        // The player view goes back to wrap content, so a height set for an earlier video is
        // dropped.
        if (videoPlayerView != null) {
            ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoPlayerView.setLayoutParams(params);
        }

        stopProgressUpdates();

        if (videoProgressBar != null) {
            videoProgressBar.setProgress(0);
            videoProgressBar.setVisibility(View.GONE);
        }

        // reset media container size
        android.widget.LinearLayout.LayoutParams mediaParams =
                (android.widget.LinearLayout.LayoutParams) mediaContainer.getLayoutParams();

        mediaParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mediaParams.weight = 0;
        mediaContainer.setLayoutParams(mediaParams);


        // For an image question with no URL, a toast is shown and the options and countdown start
        // at once. Otherwise the options stay hidden and the clock paused until showImageOptions
        // reveals them.
        if (question.isImageType()) {
            String imageUrl = question.getMediaUrl() != null ? question.getMediaUrl().trim() : "";
            if (imageUrl.isEmpty()) {
                Toast.makeText(this, StringResources.quiz_load_error, Toast.LENGTH_SHORT).show();
                imageOptionsEnabled = true;
                optionsSection.setVisibility(View.VISIBLE);
                startTimer();
            } else {
                mediaContainer.setVisibility(View.VISIBLE);
                imageMedia.setVisibility(View.VISIBLE);
                optionsSection.setVisibility(View.GONE);
                stopTimer();
                Glide.with(this).load(imageUrl)
                        .listener(new ImageLoadListener(this))
                        .into(imageMedia);
            }
        } else if (question.isVideoType()) {
            // A video question works the same way: with no URL the options show at once, otherwise
            // they wait for onVideoCompleted while the player is prepared.
            String videoUrl = question.getMediaUrl() != null ? question.getMediaUrl().trim() : "";
            currentVideoUrl = videoUrl;
            if (videoUrl.isEmpty()) {
                Toast.makeText(this, StringResources.quiz_load_error, Toast.LENGTH_SHORT).show();
                videoOptionsEnabled = true;
                optionsSection.setVisibility(View.VISIBLE);
                startTimer();
            } else {
                mediaContainer.setVisibility(View.VISIBLE);
                videoPlayerView.setVisibility(View.VISIBLE);
                playVideoButton.setVisibility(View.VISIBLE);
                videoIntroText.setVisibility(View.VISIBLE);
                optionsSection.setVisibility(View.GONE);
                stopTimer();
                preparePlayer(currentVideoUrl);
            }
        } else {
            optionsSection.setVisibility(View.VISIBLE);
            startTimer();
        }

        List<String> options = question.getOptions() != null ? question.getOptions() : new ArrayList<>();

        // Six or more options use two columns in a 300 dp scrolling list. Five or fewer use a
        // single column that wraps its content. Any count of 6 or more is a grid, so the first
        // branch below covers every non-grid case.
        boolean useGrid = options.size() >= 6;
        RecyclerView.LayoutManager lm = useGrid ? new GridLayoutManager(this,2) : new LinearLayoutManager(this);
        optionsRecycler.setLayoutManager(lm);
        if (itemDecoration != null) {
            optionsRecycler.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        if (useGrid) {
            // Converts 8 dp to pixels; at a density of 2.0 this is 16 px.
            int spacing = (int) (8 * getResources().getDisplayMetrics().density);
            itemDecoration = new GridSpacingDecoration(spacing);
            optionsRecycler.addItemDecoration(itemDecoration);
        }
        int optionsCount = options.size();

        android.view.ViewGroup.LayoutParams rp = optionsRecycler.getLayoutParams();
        if (rp instanceof android.widget.LinearLayout.LayoutParams) {
            android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) rp;
            if (!useGrid && optionsCount <= 5) {
                lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0f;
                optionsRecycler.setNestedScrollingEnabled(false);
            } else {
                lp.height = (int) (300 * getResources().getDisplayMetrics().density);
                lp.weight = 0f;
                optionsRecycler.setNestedScrollingEnabled(true);
            }
            optionsRecycler.setLayoutParams(lp);
        }

        // Image and video options are enabled only if their flag is already set, which at this
        // point happens only in the no-URL case. Text options are always enabled.
        boolean enabled = question.isVideoType()
                ? videoOptionsEnabled
                : question.isImageType() ? imageOptionsEnabled : true;
        optionsAdapter.setOptions(-1, options, enabled);

        AnimationUtil.fadeIn(0L, questionText);
    }

    private void preparePlayer(String videoUrl) {
        // Any earlier player is released first, so at most one player exists at a time.
        releasePlayer();

        // יצירת Player
        player = new ExoPlayer.Builder(this).build();

        videoPlayerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);

        player.prepare();

        player.addListener(new VideoPlaybackListener(this));

        if (player != null) {
            // Right after prepare the size is usually still 0×0, and adjustVideoSize ignores sizes
            // of zero.
            VideoSize videoSize = player.getVideoSize();
            adjustVideoSize(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
        }
    }

    public final void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Adds the open span and closes it. For example, a start at 10,000 and a current time of
     * 17,500 add 7,500 ms. Calling it twice adds nothing the second time.
     */
    public final void accumulateElapsed() {
        if (isTimingRunning) {
            elapsedMillis += Math.max(0L, SystemClock.elapsedRealtime() - resumeTimestamp);
            isTimingRunning = false;
            resumeTimestamp = 0L;
        }
    }

    public final void adjustVideoSize(int videoWidth, int videoHeight, float videoSizeRatio) {

        // Zero sizes, which ExoPlayer reports before it knows the video size, are ignored.
        if (videoWidth <= 0 || videoHeight <= 0 || videoPlayerView == null) {
            return;
        }

        MediaHeightUpdater videoResizeTask = new MediaHeightUpdater(this, videoHeight, videoSizeRatio, videoWidth);

        // If the container has not been laid out yet (width 0), the resize is posted so that it
        // runs after layout.
        if (mediaContainer.getWidth() > 0) {
            videoResizeTask.run();
        } else {
            mediaContainer.post(videoResizeTask);
        }
    }

    public final void releasePlayer() {
        stopProgressUpdates();
        if (videoProgressBar != null) {
            videoProgressBar.setProgress(0);
            videoProgressBar.setVisibility(View.GONE);
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (videoPlayerView != null) {
            // The view is detached from the player that was just released.
            videoPlayerView.setPlayer(null);
        }
    }
}
