/*
 * Shows the signed-in user's result review for one quiz: win or loss, prize or entry fee, score,
 * completion time, rank, submission time and a list of the questions. createIntent puts the quiz
 * id and title into the intent. onCreate checks the id and loadReview requests the review with the
 * user's mobile number, handing the reply to a ResponseHandler. bindReview fills every view from a
 * review object, and handleApiError shows the server message or a pending dialog. The static
 * methods at the end give code outside the class access to the review field, binding, errors,
 * loading state and button actions.
 */
package com.video.qwinzo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.video.qwinzo.adapters.QuizReviewQuestionAdapter;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.QuizResultReview;
import com.video.qwinzo.models.User;

import java.util.Locale;

import app.core.ColorRes;
import app.core.DateFormatter;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.QuizDialogs;
import app.core.ResponseHandler;
import app.core.ResultReviewClickListener;
import app.core.SessionStore;
import app.core.StringResources;

public class QuizResultReviewActivity extends BaseActivity {

    /**
     * The same keys are written by createIntent and read in onCreate.
     */
    private static final String EXTRA_QUIZ_ID = "quiz_id";
    private static final String EXTRA_QUIZ_TITLE = "quiz_title";

    private PrefsManager apiConfig;
    private SessionStore userSession;
    private QuizReviewQuestionAdapter adapter;

    private ProgressBar progressBar;
    private TextView tvError;
    private View contentScroll;
    private TextView tvQuizTitle;
    private TextView tvStatusBadge;
    private TextView tvScore;
    private TextView tvCompletionTime;
    private TextView tvRank;
    private TextView tvAmountLabel;
    private TextView tvAmountValue;
    private TextView tvSubmittedAt;
    private MaterialButton btnLeaderboard;

    /**
     * Stays null until setReview stores a review, and openLeaderboard does nothing until then.
     */
    private QuizResultReview reviewData;

    public static Intent createIntent(Context context, String quizId, String quizTitle) {
        Intent intent = new Intent(context, QuizResultReviewActivity.class);
        intent.putExtra(EXTRA_QUIZ_ID, quizId);
        // A null title is stored as "", so onCreate then shows the quiz id instead.
        intent.putExtra(EXTRA_QUIZ_TITLE, quizTitle != null ? quizTitle : "");
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_quiz_result_review);

        apiConfig = new PrefsManager(this);
        userSession = new SessionStore(this);

        String quizId = getIntent().getStringExtra(EXTRA_QUIZ_ID);
        String quizTitle = getIntent().getStringExtra(EXTRA_QUIZ_TITLE);

        progressBar = findViewById(IdRes.progressBar);
        tvError = findViewById(IdRes.tvError);
        contentScroll = findViewById(IdRes.contentScroll);
        tvQuizTitle = findViewById(IdRes.tvQuizTitle);
        tvStatusBadge = findViewById(IdRes.tvStatusBadge);
        tvScore = findViewById(IdRes.tvScore);
        tvCompletionTime = findViewById(IdRes.tvCompletionTime);
        tvRank = findViewById(IdRes.tvRank);
        tvAmountLabel = findViewById(IdRes.tvAmountLabel);
        tvAmountValue = findViewById(IdRes.tvAmountValue);
        tvSubmittedAt = findViewById(IdRes.tvSubmittedAt);
        btnLeaderboard = findViewById(IdRes.btnLeaderboard);

        RecyclerView rvQuestions = findViewById(IdRes.rvQuestions);
        ImageView btnBack = findViewById(IdRes.btnBack);
        btnBack.setOnClickListener(new ResultReviewClickListener(this, 0));

        adapter = new QuizReviewQuestionAdapter();
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        rvQuestions.setAdapter(adapter);
        rvQuestions.setNestedScrollingEnabled(false);

        btnLeaderboard.setOnClickListener(new ResultReviewClickListener(this, 1));

        // A blank id shows the error text and makes no request. The back button is already wired,
        // so the user can still leave.
        if (quizId == null || quizId.trim().isEmpty()) {
            showError(getString(StringResources.review_load_error));
            return;
        }

        // The quiz id stands in as the title until bindReview replaces it with the title from the
        // review.
        tvQuizTitle.setText(quizTitle != null && !quizTitle.isEmpty() ? quizTitle : quizId);
        loadReview(quizId.trim());
    }

    private void loadReview(String quizId) {
        User user = userSession.getUser();
        // Without a stored user there is no mobile number to send, so the error is shown and
        // nothing is requested.
        if (user == null) {
            showError(getString(StringResources.review_load_error));
            return;
        }

        showLoading(true);
        String mobile = user.getMobile();
        String baseUrl = apiConfig.preferences.getString("api_quiz_result_review", "");
        // The parameters are joined with "&" if the base URL already has a query, otherwise with
        // "?", and both values are URL-encoded. An empty configured base gives an empty URL.
        String url = baseUrl != null && !baseUrl.trim().isEmpty()
                ? baseUrl + (baseUrl.contains("?") ? "&" : "?") + "quiz_id=" + Uri.encode(quizId)
                + "&mobile=" + Uri.encode(mobile.trim())
                : "";
        HttpClient.fetchJson(url, new ResponseHandler(this, 12));
    }

    private void bindReview(QuizResultReview review) {
        contentScroll.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);

        String title = review.getQuizTitle() != null ? review.getQuizTitle() : review.getQuizId();
        tvQuizTitle.setText(title);

        String status = review.getResultStatus();
        // A null status counts as lost, and so does any value other than "won".
        boolean won = "won".equals(status != null ? status : "lost");

        if (won) {
            tvStatusBadge.setText(StringResources.history_badge_won);
            applyBadgeStyle(tvStatusBadge, ColorRes.success_green, ColorRes.black);
            tvAmountLabel.setText(StringResources.performance_prize_won);
            String amount = formatAmount(review.getPrizeAmount());
            tvAmountValue.setText(getString(StringResources.performance_amount_positive, amount));
            tvAmountValue.setTextColor(ContextCompat.getColor(this, ColorRes.success_green));
        } else {
            tvStatusBadge.setText(StringResources.history_badge_lost);
            applyBadgeStyle(tvStatusBadge, ColorRes.error_red, ColorRes.text_primary);
            tvAmountLabel.setText(StringResources.performance_entry_spent);
            String amount = formatAmount(review.getEntryFee());
            tvAmountValue.setText(getString(StringResources.performance_amount_negative, amount));
            tvAmountValue.setTextColor(ContextCompat.getColor(this, ColorRes.error_red));
        }

        // If the review has no total, it is worked out: 0 total with 7 correct and 3 wrong shows 7
        // of 10.
        int totalQuestions = review.getTotalQuestions() > 0
                ? review.getTotalQuestions()
                : review.getCorrectAnswers() + review.getWrongAnswers();
        tvScore.setText(getString(
                StringResources.performance_score_value,
                review.getCorrectAnswers(),
                totalQuestions));
        String apiCompletion = review.getCompletionTimeLabel();
        // The server label is used unless it is blank or "-", in which case the time is formatted
        // from microseconds.
        String completionDisplay = apiCompletion == null || apiCompletion.trim().isEmpty()
                || "-".equals(apiCompletion.trim())
                ? formatDurationMicros(review.getCompletionTimeMicroseconds())
                : apiCompletion;
        tvCompletionTime.setText(completionDisplay);
        Integer rank = review.getResultRank();
        // A missing or non-positive rank shows the not-available text.
        tvRank.setText(rank != null && rank > 0
                ? getString(StringResources.performance_rank_value, rank)
                : getString(StringResources.performance_rank_na));

        tvSubmittedAt.setText(getString(
                StringResources.review_submitted_at,
                DateFormatter.format(review.getSubmittedAt())));

        btnLeaderboard.setVisibility(review.isShowLeaderboardButton() ? View.VISIBLE : View.GONE);
        // Hands the per-question list to the adapter, whose players are released in onPause and
        // onDestroy.
        adapter.setItems(review.getQuestions());
    }

    private void applyBadgeStyle(TextView badge, int bgColorRes, int textColorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10f);
        drawable.setColor(ContextCompat.getColor(this, bgColorRes));
        badge.setBackground(drawable);
        badge.setTextColor(ContextCompat.getColor(this, textColorRes));
    }

    private String formatAmount(double amount) {
        // Whole amounts, within 0.001, print without decimals and others with two: 50.0 gives
        // "50", 49.9996 gives "50", 12.5 gives "12.50". The default locale decides the decimal
        // separator.
        if (Math.abs(amount - Math.rint(amount)) < 0.001) {
            return String.format(Locale.getDefault(), "%.0f", amount);
        }
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    /**
     * Drops any fraction of a second. 95,000,000 µs gives "1m 35s", 42,000,000 gives "42s", and
     * zero or a negative value gives "-".
     */
    private String formatDurationMicros(long micros) {
        if (micros <= 0) {
            return "-";
        }
        long totalSeconds = micros / 1_000_000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        if (minutes > 0) {
            return minutes + "m " + seconds + "s";
        }
        return seconds + "s";
    }

    private void handleApiError(JsonObject json) {
        String message = getString(StringResources.review_load_error);
        // The server message replaces the default error text whenever it is present and not null.
        if (json.has("message") && !json.get("message").isJsonNull()) {
            message = json.get("message").getAsString();
        }

        if (json.has("data") && json.get("data").isJsonObject()) {
            JsonObject data = json.getAsJsonObject("data");
            // A "result_pending" error code shows the pending dialog and closes this screen
            // instead of showing the error text.
            if (data.has("error_code") && "result_pending".equals(data.get("error_code").getAsString())) {
                QuizDialogs.showReviewPendingDialog(this);
                finish();
                return;
            }
        }

        showError(message);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onLeaderboardClicked(View view) {
        openLeaderboard();
    }

    /**
     * Builds a minimal quiz item from the stored review and opens the leaderboard sheet for the
     * current user.
     */
    private void openLeaderboard() {
        // Does nothing until review data has been stored through setReview.
        if (reviewData == null) {
            return;
        }
        User user = userSession.getUser();
        // A missing session shows a toast instead of opening the sheet.
        if (user == null) {
            Toast.makeText(this, StringResources.leaderboard_error, Toast.LENGTH_SHORT).show();
            return;
        }

        QuizItem quizItem = QuizItem.forLeaderboard(reviewData.getQuizId(), reviewData.getQuizTitle());
        QuizLeaderboardBottomSheet.show(
                getSupportFragmentManager(),
                quizItem,
                user.getMobile(),
                user.getName());
    }

    public static void forwardLeaderboardClick(QuizResultReviewActivity activity, View view) {
        activity.onLeaderboardClicked(view);
    }

    public static void forwardBackClick(QuizResultReviewActivity activity, View view) {
        activity.onBackClicked(view);
    }

    /**
     * Passing false only hides the progress bar; bindReview or showError decides what is shown
     * next.
     */
    private void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            contentScroll.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
        }
    }

    private void showError(String message) {
        contentScroll.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    public static QuizResultReview getReview(QuizResultReviewActivity activity) {
        return activity.reviewData;
    }

    public static void setReview(QuizResultReviewActivity activity, QuizResultReview reviewData) {
        activity.reviewData = reviewData;
    }

    public static void showReview(QuizResultReviewActivity activity, QuizResultReview review) {
        activity.bindReview(review);
    }

    public static void handleFailure(QuizResultReviewActivity activity, JsonObject json) {
        activity.handleApiError(json);
    }

    public static void showError(QuizResultReviewActivity activity, String message) {
        activity.showError(message);
    }

    public static void hideLoading(QuizResultReviewActivity activity) {
        activity.showLoading(false);
    }

    @Override
    public void onPause() {
        // Players in the question list are released whenever the screen leaves the foreground, not
        // only when it is destroyed.
        if (adapter != null) {
            adapter.releaseAllPlayers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.releaseAllPlayers();
        }
        super.onDestroy();
    }
}
