package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.SettingOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The config prefs ("QwinzoAppConfig") that the splash stores from remote config and every screen
 * reads: API URLs, flags and texts.
 */
public final class PrefsManager {
    /** Page size of the leaderboard and participants lists. */
    public static final int PAGE_LIMIT = 20;

    public final SharedPreferences preferences;

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences("QwinzoAppConfig", Context.MODE_PRIVATE);
    }

    /** api_quiz_leaderboard with quiz_id, page (1-based) and limit, and the mobile when given. */
    public final String buildLeaderboardUrl(int page, String quizId, String mobile) {
        return buildPagedUrl(preferences.getString("api_quiz_leaderboard", ""), page, quizId, mobile);
    }

    /** api_quiz_participants with quiz_id, page (1-based) and limit, and the mobile when given. */
    public final String buildParticipantsRequest(int page, String quizId, String mobile) {
        return buildPagedUrl(preferences.getString("api_quiz_participants", ""), page, quizId, mobile);
    }

    public final String buildPagedUrl(String baseUrl, int page, String quizId, String mobile) {
        // An unset URL stays empty, so the request fails and the sheet shows its error state.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            return "";
        }
        String url = baseUrl.trim() + (baseUrl.contains("?") ? "&" : "?")
                + "quiz_id=" + Uri.encode(quizId == null ? "" : quizId)
                + "&page=" + page + "&limit=" + PAGE_LIMIT;
        if (mobile != null && !mobile.trim().isEmpty()) {
            url += "&mobile=" + Uri.encode(mobile.trim());
        }
        return url;
    }

    /** The profile's extra menu entries, stored as a JSON array; none when unset or unreadable. */
    public final List<SettingOption> getSettingOptions() {
        String json = preferences.getString("settings_options", "");
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<SettingOption> options = new Gson().fromJson(json, new TypeToken<List<SettingOption>>() { }.getType());
            return options != null ? options : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
