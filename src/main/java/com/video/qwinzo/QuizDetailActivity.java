package com.video.qwinzo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

import app.core.AccountUtils;
import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.DateFormatter;
import app.core.HttpClient;
import app.core.PrefsManager;
import app.core.QuizClickListener;
import app.core.QuizJoinHandler;
import app.core.QuizStatusResolver;
import app.core.SessionStore;

/**
 * Shows one quiz passed in the "quiz" intent extra and drives the join button from quiz status,
 * account state and loading state.
 */
public class QuizDetailActivity extends BaseActivity {

    // UI
    public Button joinButton;
    public ProgressBar progressBar;

    // Data
    public QuizItem quiz;
    public SessionStore userSession;
    public PrefsManager apiConfig;

    // When set, keeps the join button disabled
    public boolean alreadyPlayed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_detail);
        userSession = new SessionStore(this);
        apiConfig = new PrefsManager(this);

        // Every step below reads quiz, so a missing or non-QuizItem extra must end the screen here
        // before any view is bound.
        quiz = (QuizItem) getIntent().getSerializableExtra("quiz");
        if (quiz == null) {
            finish();
            return;
        }

        joinButton = findViewById(R.id.btnJoin);
        progressBar = findViewById(R.id.progressBar);

        // Bind texts
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvCategory = findViewById(R.id.tvCategory);
        TextView tvDescription = findViewById(R.id.tvDescription);
        TextView tvEntryFee = findViewById(R.id.tvEntryFee);
        TextView tvWinning = findViewById(R.id.tvWinning);
        TextView tvQuestions = findViewById(R.id.tvQuestions);
        TextView tvTime = findViewById(R.id.tvTime);
        TextView tvDifficulty = findViewById(R.id.tvDifficulty);
        TextView tvStartTime = findViewById(R.id.tvStartTime);
        TextView tvEndTime = findViewById(R.id.tvEndTime);
        TextView tvResultTime = findViewById(R.id.tvResultTime);

        tvTitle.setText(quiz.getTitle());
        tvCategory.setText(quiz.getCategory());
        tvDescription.setText(quiz.getDescription());
        tvEntryFee.setText("₹" + quiz.getEntryFee());
        tvWinning.setText(AccountUtils.getWinningText(quiz));
        tvQuestions.setText("📝 " + quiz.getTotalQuestions() + " Questions");
        tvTime.setText("⏱ " + quiz.getTimePerQuestion() + " sec each");
        tvDifficulty.setText(quiz.getDifficulty());
        tvStartTime.setText(DateFormatter.format(quiz.getStartTime()));
        tvEndTime.setText(DateFormatter.format(quiz.getEndTime()));
        tvResultTime.setText(DateFormatter.format(quiz.getResultTime()));

        // Load quiz image
        ImageView quizImg = findViewById(R.id.quizImg);
        String imageUrl = quiz.getImageUrl();
        // For example, 40dp at density 2.75 is 110px; the cast below drops any fraction.
        float radius = 40 * getResources().getDisplayMetrics().density; // convert dp to px

        // Null and empty URLs both take the else branch and show the logo.
        if (!TextUtils.isEmpty(imageUrl)) {

            Glide.with(this)
                    .load(imageUrl.trim())
                    .apply(new RequestOptions()
                            .transform(
                                    new RoundedCorners((int) radius)))
                    .placeholder(R.drawable.logo)
                    .error(R.drawable.logo)
                    .centerCrop()
                    .into(quizImg);

        } else {

            // Clear any previous request on the view
            Glide.with(this).clear(quizImg);

            quizImg.setImageResource(R.drawable.logo);
        }

        // Show the win info card if enabled
        View infoCard = findViewById(R.id.infoCard);
        TextView tvWinInfoMessage = findViewById(R.id.tvWinInfoMessage);
        // A missing key counts as true, so the card shows unless the flag is explicitly false; a
        // missing message shows as empty text.
        boolean showInfoCard = apiConfig.preferences.getBoolean("show_win_info_card_in_quiz_detail", true);

        if (!showInfoCard) {
            infoCard.setVisibility(View.GONE);
        } else {
            infoCard.setVisibility(View.VISIBLE);
            String winMessage = apiConfig.preferences.getString("win_info_card_in_quiz_detail", "").trim();
            tvWinInfoMessage.setText(winMessage);
            AnimationUtil.slideUp(900, infoCard);
        }

        // Track quiz view event
        AnalyticsLogger.getInstance(this).logQuizView(quiz);

        // ── Entrance animations ────────────────────────────────────────────
        AnimationUtil.scaleIn(200, findViewById(R.id.quizImgCard));
        AnimationUtil.fadeIn(400, findViewById(R.id.tvTitle));
        AnimationUtil.slideUp(600, findViewById(R.id.statsCard));
        AnimationUtil.slideUp(700, joinButton);
        AnimationUtil.slideUp(800, findViewById(R.id.scheduleCard));

        // Back button
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // Join button
        joinButton.setOnClickListener(new QuizClickListener(this, 1));

        // Set button state based on live status (1 = not started, 2 = active, 3 = closed)
        int status = QuizStatusResolver.resolveStatus(quiz);
        // Only 1 and 3 change the button here; 2 and any other value leave it as laid out. The
        // blocked-account step below runs after this and can re-enable a button disabled here.
        if (status == 3) {
            joinButton.setText(R.string.quiz_closed_tag);
            joinButton.setEnabled(false);
            joinButton.setAlpha(0.6f);
        } else if (status == 1) {
            joinButton.setText(R.string.quiz_not_started_title);
            joinButton.setEnabled(false);
            joinButton.setAlpha(0.6f);
        }

        // The profile request is only made for a logged-in user; the mobile is appended unencoded
        // to the configured URL.
        final User user = userSession.getUser();
        if (user != null) {
            String apiUrl = apiConfig.preferences.getString("api_profile", "");
            HttpClient.fetchJson(
                    apiUrl + "?mobile=" + user.getMobile(),
                    new QuizJoinHandler(this, 0)
            );
        }

        // If account is blocked, override the join button
        applyBlockedState();

    }

    // ── Account status ────────────────────────────────────────────────────────

    /**
     * Called by QuizJoinHandler when the profile or a join reply says the account is blocked. A
     * join reply does not change the stored user, so the blocked label is set here directly.
     */
    public final void onUserBlocked() {
        joinButton.setText(R.string.account_blocked_title);
        joinButton.setAlpha(0.85f);
        joinButton.setEnabled(true);
    }

    /**
     * Replace the join button's label when the user's account is blocked;
     * the button stays clickable.
     */
    public final void applyBlockedState() {
        User user = userSession.getUser();
        if (!AccountUtils.isBlocked(user)) return;

        // Account blocked: override label, reduce opacity, keep the button clickable.
        joinButton.setText(R.string.account_blocked_title);
        joinButton.setAlpha(0.85f);
        // This re-enables the button even when the quiz is closed or not started, so a blocked
        // user can always tap it.
        joinButton.setEnabled(true);
    }

    /**
     * Shows or hides the progress bar and recomputes whether the button is enabled. The quiz
     * status is resolved again on each call, so the result reflects the time of the call.
     */
    public final void setLoadingState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // If account is blocked, only disable the button while loading.
        // Otherwise also require the quiz not already played and live.
        if (AccountUtils.isBlocked(userSession.getUser())) {
            joinButton.setEnabled(!isLoading);
        } else {
            joinButton.setEnabled(!isLoading && !alreadyPlayed
                    && QuizStatusResolver.resolveStatus(quiz) == 2);
        }
    }


}
