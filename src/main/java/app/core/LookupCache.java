package app.core;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.qwinzo.QuizPendingActivity;
import com.video.qwinzo.QuizPerformanceActivity;
import com.video.qwinzo.QuizPlayActivity;
import com.video.qwinzo.fragments.WalletFragment;
import com.video.qwinzo.models.QuizAnswerItem;
import com.video.qwinzo.models.QuizPlay;
import com.video.qwinzo.models.User;
import com.video.qwinzo.models.WalletData;

import java.util.ArrayList;

/**
 * Reply handler that carries what its request sent. kind picks the request: 13 is the quiz
 * submit, with the submitted answers in first and the screen's QuizLoadCallback in second.
 */
public final class LookupCache implements JsonCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public LookupCache(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 17 is the wallet tab's api_wallet answer: the WalletFragment in first, the stored User in
    // second. Its request passes false here, which that answer does not read.
    public boolean flag;

    public LookupCache(Object first, Object second, int kind, boolean flag) {
        this(kind, first, second);
        this.flag = flag;
    }

    @Override
    public final void onSuccess(JsonObject json) {
        switch (kind) {
            case 13: {
                ArrayList<QuizAnswerItem> answers = (ArrayList<QuizAnswerItem>) first;
                QuizLoadCallback callback = (QuizLoadCallback) second;
                QuizPlayActivity activity = callback.activity;
                if (!json.has("success") || !json.get("success").getAsBoolean()) {
                    callback.onSubmitFailed(json.has("message") && !json.get("message").isJsonNull()
                            ? json.get("message").getAsString() : "Submit failed");
                    return;
                }
                AnalyticsLogger.getInstance(activity).logQuizEvent("quiz_submit_success", activity.quizItem);
                JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
                QuizPlay result = new Gson().fromJson(data, QuizPlay.class);
                String status = result.getResultStatus();
                Intent intent;
                // A declared result opens the performance screen; otherwise the answers wait for
                // the result time on the pending screen.
                if ("won".equals(status) || "lost".equals(status)) {
                    intent = QuizPerformanceActivity.createIntent(activity,
                            result.getQuizTitle() != null ? result.getQuizTitle() : activity.quizItem.getTitle(),
                            status, result.getCorrectAnswers(), result.getTotalQuestions(),
                            result.getWinningAmount(), result.getEntryFee(), result.getSubmittedAt(),
                            result.getResultRank());
                } else {
                    int answered = 0;
                    for (QuizAnswerItem answer : answers) {
                        if (answer.getAnswer() != -1) answered++;
                    }
                    intent = new Intent(activity, QuizPendingActivity.class);
                    intent.putExtra("quiz", activity.quizItem);
                    intent.putExtra("total_questions", answers.size());
                    intent.putExtra("answered_count", answered);
                    if (data.has("result_time") && !data.get("result_time").isJsonNull()) {
                        intent.putExtra("result_time", data.get("result_time").getAsString());
                    }
                }
                activity.isActive = false;
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 17: {
                WalletFragment fragment = (WalletFragment) first;
                // The user is read again at answer time: the profile or home refresh may have stored
                // a newer one (e.g. now blocked) since the request, which this save must not undo.
                User stored = fragment.userSession.getUser();
                User user = stored != null ? stored : (User) second;
                // An answer that arrives after the tab's view is gone is dropped.
                if (!fragment.isAdded() || fragment.getView() == null) return;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.walletBalanceCard.setAlpha(1f);
                if (!json.get("success").getAsBoolean()) return;
                WalletData data = new Gson().fromJson(json.get("data"), WalletData.class);
                // Only the balance is kept on the stored user (it has no setters for the totals);
                // the totals are shown as the server sent them.
                user.setWalletBalance(data.getWalletBalance());
                fragment.userSession.saveUser(user);
                fragment.balanceText.setText("₹" + String.format("%.2f", data.getWalletBalance()));
                fragment.totalDepositedText.setText("₹" + String.format("%.0f", data.getTotalDeposited()));
                fragment.totalWithdrawnText.setText("₹" + String.format("%.0f", data.getTotalWithdrawn()));
                return;
            }
        }
    }

    @Override
    public final void onError(String message) {
        switch (kind) {
            case 13:
                ((QuizLoadCallback) second).onSubmitFailed(message);
                return;
            case 17: {
                // The stored balances stay on screen.
                WalletFragment fragment = (WalletFragment) first;
                if (!fragment.isAdded() || fragment.getView() == null) return;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.walletBalanceCard.setAlpha(1f);
                return;
            }
        }
    }

    // Kind 18 finds the event transport's backends: the app Context in first.
    public LookupCache(android.content.Context context) {
        this(18, context, null);
    }

    /**
     * The backend factory the manifest's transport discovery service lists for name (meta-data
     * "backend:<factory class>" whose value names the backends), or null.
     */
    public final com.google.android.datatransport.cct.CctBackendFactory find(String name) {
        android.content.Context context = (android.content.Context) first;
        try {
            android.os.Bundle metaData = context.getPackageManager().getServiceInfo(
                    new android.content.ComponentName(context, com.google.android.datatransport.runtime.backends.TransportBackendDiscovery.class),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return null;
            }
            for (String key : metaData.keySet()) {
                Object value = metaData.get(key);
                if (!(value instanceof String) || !key.startsWith("backend:")) {
                    continue;
                }
                for (String backendName : ((String) value).split(",", -1)) {
                    if (backendName.trim().equals(name)) {
                        return (com.google.android.datatransport.cct.CctBackendFactory)
                                Class.forName(key.substring("backend:".length())).getDeclaredConstructor().newInstance();
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.w("BackendRegistry", "Could not find backend " + name, e);
        }
        return null;
    }
}
