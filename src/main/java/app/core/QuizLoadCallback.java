/*
 * Handles the quiz-load response for a QuizPlayActivity by writing directly into the activity's
 * fields, and each path first hides the loading bar. On success with questions, it stores a
 * shuffled copy, marks the activity active, shows the content, calls showQuestion and logs
 * quiz_play_start. An error, a missing or false success flag, an empty question list or an
 * exception shows a toast and finishes the activity. onSubmitFailed keeps the activity open and
 * logs the failure.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.qwinzo.QuizPlayActivity;
import com.video.qwinzo.models.QuizData;
import com.video.qwinzo.models.QuizItem;

import java.util.ArrayList;
import java.util.Collections;

public final class QuizLoadCallback implements JsonCallback {

    public final QuizPlayActivity activity;

    public QuizLoadCallback(QuizPlayActivity quizPlayActivity) {
        this.activity = quizPlayActivity;
    }

    @Override
    public void onError(String message) {
        QuizPlayActivity quizPlayActivity = this.activity;
        quizPlayActivity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(quizPlayActivity, "Quiz load error", Toast.LENGTH_LONG).show();
        quizPlayActivity.finish();
    }

    /**
     * Unlike onError, this keeps the activity open and its content visible, and it shows the given
     * message instead of a fixed text.
     */
    public void onSubmitFailed(String message) {
        QuizPlayActivity quizPlayActivity = this.activity;
        quizPlayActivity.loadingBar.setVisibility(View.GONE);
        quizPlayActivity.contentLayout.setVisibility(View.VISIBLE);
        AnalyticsLogger analytics = AnalyticsLogger.getInstance(quizPlayActivity);
        QuizItem quizItem = quizPlayActivity.quizItem;
        Bundle bundle = new Bundle();
        // quiz_id is added only when a quiz item exists, while error_message is always logged.
        if (quizItem != null) {
            AnalyticsLogger.putSafeString("quiz_id", quizItem.getId(), bundle);
        }
        AnalyticsLogger.putSafeString("error_message", message, bundle);
        analytics.logEventWithBundle("quiz_submit_failed", bundle);
        Toast.makeText(quizPlayActivity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        QuizPlayActivity quizPlayActivity = this.activity;
        quizPlayActivity.loadingBar.setVisibility(View.GONE);
        try {
            // Checking has first means a missing success key leads to the failure toast instead of
            // an exception.
            if (jsonObject.has("success") && jsonObject.get("success").getAsBoolean()) {
                // Gson returns null when data is absent or JSON null, and the next check treats
                // that the same as having no questions.
                QuizData quizData = new Gson().fromJson(jsonObject.get("data"), QuizData.class);
                if (quizData == null || quizData.getQuestions() == null || quizData.getQuestions().isEmpty()) {
                    Toast.makeText(quizPlayActivity, "No questions found", Toast.LENGTH_LONG).show();
                    quizPlayActivity.finish();
                    return;
                }
                // The questions are copied before shuffling, so the list inside quizData keeps its
                // original order.
                quizPlayActivity.questions = new ArrayList(quizData.getQuestions());
                Collections.shuffle(quizPlayActivity.questions);
                quizPlayActivity.isActive = true;
                quizPlayActivity.contentLayout.setVisibility(View.VISIBLE);
                quizPlayActivity.showQuestion();
                AnalyticsLogger.getInstance(quizPlayActivity).logQuizEvent("quiz_play_start", quizPlayActivity.quizItem);
                return;
            }
            // The server's message is used when present, so {"success":false,"message":"Closed"}
            // shows Closed; otherwise a fixed text is shown.
            Toast.makeText(quizPlayActivity, jsonObject.has("message") ? jsonObject.get("message").getAsString() : "Failed to load quiz", Toast.LENGTH_LONG).show();
            quizPlayActivity.finish();
        } catch (Exception e) {
            Toast.makeText(quizPlayActivity, "Quiz error", Toast.LENGTH_LONG).show();
            quizPlayActivity.finish();
        }
    }
}
