/*
 * Wraps Firebase Analytics behind a shared instance that is created on first use, turning quiz and
 * user objects into event bundles and user properties. Text values pass through sanitizeValue
 * before they reach Firebase. logQuizEvent, and logQuizOpened through it, send the same quiz
 * fields as logQuizView except question_count. A null quiz falls back to a parameterless event.
 * setUserProperties with a null user clears the user id and all three properties.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

/**
 * Firebase Analytics helper for screen, quiz and user property logging.
 * Event calls with an empty name are ignored.
 */
public final class AnalyticsLogger {
    /**
     * Set on the first getInstance call and reused after that, so any context passed to later
     * calls is ignored.
     */
    public static AnalyticsLogger instance;
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        // Uses the application context rather than whatever context the caller passed.
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger(context);
        }
        return instance;
    }

    public void logScreenView(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        Bundle params = new Bundle();
        // Screen name and screen class both receive the same sanitized value.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, sanitizeValue(screenName));
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, sanitizeValue(screenName));
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void logQuizView(QuizItem quiz) {
        if (quiz == null) {
            return;
        }
        Bundle params = new Bundle();
        putSafeString("quiz_id", quiz.getId(), params);
        putSafeString("quiz_title", quiz.getTitle(), params);
        // Entry fee and question count are numbers, so they bypass sanitizeValue.
        params.putDouble("entry_fee", quiz.getEntryFee());
        putSafeString("difficulty", quiz.getDifficulty(), params);
        params.putInt("question_count", quiz.getTotalQuestions());
        logEventWithBundle("quiz_view", params);
    }

    public void logQuizEvent(String eventName, QuizItem quiz) {
        if (quiz == null) {
            // With a null quiz the event is still logged, with no parameters, and logEvent's
            // empty-name check still applies.
            logEvent(eventName);
            return;
        }
        Bundle params = new Bundle();
        putSafeString("quiz_id", quiz.getId(), params);
        putSafeString("quiz_title", quiz.getTitle(), params);
        params.putDouble("entry_fee", quiz.getEntryFee());
        putSafeString("difficulty", quiz.getDifficulty(), params);
        logEventWithBundle(eventName, params);
    }

    public void logEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle params = new Bundle();
        analytics.logEvent(eventName, params);
    }

    public void logEventWithBundle(String eventName, Bundle params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        analytics.logEvent(eventName, params);
    }

    public void setUserProperties(User user) {
        if (user == null) {
            analytics.setUserId(null);
            analytics.setUserProperty("wallet_balance_range", null);
            analytics.setUserProperty("total_quizzes_played", null);
            analytics.setUserProperty("account_status", null);
            return;
        }
        // Falls back to the mobile number when the id is null or empty; if both are empty the user
        // id is left as it was rather than cleared.
        String userId = !TextUtils.isEmpty(user.getId())
                ? user.getId()
                : user.getMobile();
        if (!TextUtils.isEmpty(userId)) {
            analytics.setUserId(sanitizeValue(userId));
        }
        double walletBalance = user.getWalletBalance();
        // Buckets the balance, e.g. 0 or a negative gives "0", 99.5 gives "1-99", 100 gives
        // "100-499" and 1000 gives "1000+".
        analytics.setUserProperty(
                "wallet_balance_range",
                walletBalance <= 0.0 ? "0"
                        : walletBalance < 100.0 ? "1-99"
                        : walletBalance < 500.0 ? "100-499"
                        : walletBalance < 1000.0 ? "500-999" : "1000+");
        analytics.setUserProperty(
                "total_quizzes_played",
                String.valueOf(user.getTotalQuizPlayed()));
        // A null status is reported as "active".
        analytics.setUserProperty(
                "account_status",
                sanitizeValue(user.getStatus() != null ? user.getStatus() : "active"));
    }

    public static void putSafeString(String key, String value, Bundle params) {
        // An empty key skips the put entirely, while a null value is stored as an empty string.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        params.putString(key, sanitizeValue(value));
    }

    public static String sanitizeValue(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        // Trimming happens before the length check, so surrounding spaces don't count; a
        // 130-character trimmed string keeps its first 100 characters.
        if (trimmed.length() > 100) {
            return trimmed.substring(0, 100);
        }
        return trimmed;
    }

    /** A quiz card tapped on the home list (before its detail screen logs quiz_view). */
    public void logQuizOpened(QuizItem quiz) {
        logQuizEvent("quiz_opened", quiz);
    }
}
