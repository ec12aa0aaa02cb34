/*
 * Shows a waiting screen for a quiz entry whose result is not out yet. onCreate reads the quiz,
 * question counts and optional result time from the launching intent, closes at once if no quiz
 * was passed, then fills title, fee, answered count and expected result time, logs a view event
 * and runs entrance animations. Both the Home button and the back gesture lead to goToHome, which
 * returns to HomeActivity and closes this screen.
 */
package com.video.qwinzo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.video.qwinzo.models.QuizItem;

import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.DateFormatter;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResources;

public class QuizPendingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_quiz_pending);

        QuizItem quiz = (QuizItem) getIntent().getSerializableExtra("quiz");
        int totalQuestions = getIntent().getIntExtra("total_questions", 0);
        // Defaults to the total, so a caller that sends only total_questions shows every question
        // answered, e.g. 10 of 10.
        int answeredCount = getIntent().getIntExtra("answered_count", totalQuestions);
        String serverResultTime = getIntent().getStringExtra("result_time");
        // Extras are read before this check; only the quiz is required, the others fall back to
        // defaults.
        if (quiz == null) {
            finish();
            return;
        }

        TextView tvQuizTitle = findViewById(IdRes.tvQuizTitle);
        TextView tvPendingStatus = findViewById(IdRes.tvPendingStatus);
        TextView tvEntryFee = findViewById(IdRes.tvEntryFee);
        TextView tvQuestionsAnswered = findViewById(IdRes.tvQuestionsAnswered);
        TextView tvResultTime = findViewById(IdRes.tvResultTime);
        TextView tvPendingInfo = findViewById(IdRes.tvPendingInfo);
        Button btnHome = findViewById(IdRes.btnHome);

        tvQuizTitle.setText(quiz.getTitle());
        tvPendingStatus.setText(StringResources.pending_result_status);
        tvEntryFee.setText(getString(StringResources.amount_rupees, quiz.getEntryFee()));

        // With no total passed the count would read as something of 0, so a general saved message
        // is shown instead.
        if (totalQuestions > 0) {
            tvQuestionsAnswered.setText(
                    getString(StringResources.pending_answered_count, answeredCount, totalQuestions)
            );
        } else {
            tvQuestionsAnswered.setText(getString(StringResources.pending_answered_saved));
        }

        // Result time comes first from the intent, then from the quiz, then a fallback text; null
        // and empty strings both count as missing.
        if (serverResultTime != null && !serverResultTime.isEmpty()) {
            tvResultTime.setText(
                    DateFormatter.formatDisplay(serverResultTime)
            );
        } else if (quiz.getResultTime() != null && !quiz.getResultTime().isEmpty()) {
            tvResultTime.setText(
                    DateFormatter.formatDisplay(quiz.getResultTime())
            );
        } else {
            tvResultTime.setText(StringResources.pending_result_soon);
        }


        tvPendingInfo.setText(StringResources.entry_submitted_message);

        AnalyticsLogger.getInstance(this).logQuizEvent("quiz_pending_view", quiz);

        AnimationUtil.fadeIn(250, findViewById(IdRes.tvQuizTitle));
        AnimationUtil.slideUp(350, tvPendingInfo);
        AnimationUtil.slideUp(500, btnHome);

        btnHome.setOnClickListener(v -> goToHome());

        // Back is sent to the same home navigation as the button, instead of simply closing this
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goToHome();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomeActivity in the task,
     * and finish closes this screen as well.
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Static entry points for BackPressCallback and ViewClickDispatcher. */
    public static void navigateHome(QuizPendingActivity activity) { activity.goToHome(); }

    /**
     * Same navigation as navigateHome, in the signature used for click dispatch.
     */
    public static void onHomeClicked(QuizPendingActivity activity, View view) { activity.goToHome(); }
}
