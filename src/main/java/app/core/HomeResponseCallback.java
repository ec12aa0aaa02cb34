package app.core;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.HomeData;
import com.video.qwinzo.models.User;

import java.util.ArrayList;

/**
 * Home tab answers: kind 0 is api_quiz_home (banner and quizzes), kind 1 is api_profile (the
 * user with the current wallet balance). An answer that arrives after the view is gone is
 * dropped.
 */
public final class HomeResponseCallback implements JsonCallback {
    public final HomeFragment fragment;
    public final int kind;

    public HomeResponseCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(JsonObject json) {
        if (!fragment.isAdded() || fragment.getView() == null) return;
        boolean success = json.has("success") && json.get("success").getAsBoolean();
        if (kind == 1) {
            // The stored user is replaced so every tab shows the same balance.
            if (success && json.has("data") && json.get("data").isJsonObject()) {
                User user = new Gson().fromJson(json.get("data"), User.class);
                fragment.userSession.saveUser(user);
                fragment.showWalletBalance(user.getWalletBalance());
            }
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (!success || !json.has("data") || !json.get("data").isJsonObject()) {
            showError(json.has("message") ? json.get("message").getAsString() : null);
            return;
        }
        HomeData data = new Gson().fromJson(json.get("data"), HomeData.class);
        HomeFragment.applyBanner(fragment, data.getBanner());
        fragment.quizzes = data.getQuizzes() != null ? new ArrayList<>(data.getQuizzes()) : new ArrayList<>();
        fragment.refreshQuizList();
    }

    @Override
    public final void onError(String message) {
        // A failed profile refresh keeps the stored balance.
        if (kind == 1 || !fragment.isAdded() || fragment.getView() == null) return;
        fragment.progressBar.setVisibility(View.GONE);
        showError(message);
    }

    /** Empties the list and shows the load error in the empty-state text. */
    public final void showError(String message) {
        fragment.quizzes = new ArrayList<>();
        fragment.quizAdapter.setItems(null);
        fragment.quizList.setVisibility(View.GONE);
        fragment.emptyQuizzesText.setVisibility(View.VISIBLE);
        fragment.emptyQuizzesText.setText(message != null && !message.trim().isEmpty()
                ? message : fragment.getString(StringResources.quiz_load_error));
    }
}
