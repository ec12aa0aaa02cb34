/*
 * Handles taps on the quiz detail screen: kind 0 closes the activity and any other kind tries to
 * join the quiz. The join path checks, in order, for a logged-in user, a blocked account, quiz
 * status, the already-played flag and wallet balance. Each failed check returns early. Only after
 * all pass does it mark the activity loading, log analytics and send the join request with
 * QuizJoinHandler as the reply callback. All state is read from the activity's fields userSession,
 * quiz, alreadyPlayed, joinButton and apiConfig.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.video.qwinzo.QuizDetailActivity;
import com.video.qwinzo.models.User;

import java.util.HashMap;

public final class QuizClickListener implements View.OnClickListener {

    public final int kind;
    public final QuizDetailActivity activity;

    public QuizClickListener(QuizDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        QuizDetailActivity activity = this.activity;
        switch (kind) {
            case 0 -> {
                activity.finish();
            }
            default -> {
                // With no user the tap ends silently, with no message or log.
                User user = activity.userSession.getUser();
                if (user == null) {
                    return;
                }
                if (AccountUtils.isBlocked(user)) {
                    AccountUtils.showBlockedMessage(activity);
                    // A blocked user gets the message and an analytics event, but no request is
                    // sent.
                    AnalyticsLogger.getInstance(activity).logEvent("blocked_user_action");
                    return;
                }
                // Status 2 allows joining; status 1 means the quiz has not started yet
                if (QuizStatusResolver.getStatus(activity.quiz) != 2) {
                    if (QuizStatusResolver.getStatus(activity.quiz) == 1) {
                        QuizDialogs.showQuizNotStartedDialog(activity, activity.quiz.getStartTime());
                        return;
                    } else {
                        // Any status other than 1 or 2 is treated as closed.
                        QuizDialogs.showQuizClosedDialog(activity);
                        return;
                    }
                }
                // The already-played flag is set from the profile or a join reply, so a tap after
                // that gets this dialog instead of a second request.
                if (activity.alreadyPlayed) {
                    new AlertDialog.Builder(activity)
                            .setTitle(StringResources.already_played_title)
                            .setMessage(StringResources.already_played_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                    return;
                }
                // Example: a balance of 40 against a fee of 50 is refused; equal values pass
                // because the test is strictly less-than.
                if (user.getWalletBalance() < activity.quiz.getEntryFee()) {
                    Toast.makeText(activity, "Insufficient balance! Please deposit first.", Toast.LENGTH_LONG).show();
                    AnimationUtil.animate(activity.joinButton);
                    return;
                }
                // Loading turns on only after every check passes, so a refused tap never leaves
                // the screen loading.
                activity.setLoadingState(true);
                AnalyticsLogger.getInstance(activity).logQuizEvent("quiz_join_click", activity.quiz);
                // The request carries the mobile number, quiz id and entry fee, and the endpoint
                // comes from the api_quiz_join preference.
                HashMap map = new HashMap<>();
                map.put("mobile", user.getMobile());
                map.put("quiz_id", activity.quiz.getId());
                map.put("entry_fee", activity.quiz.getEntryFee());
                HttpClient.fetchWithParams(activity.apiConfig.preferences.getString("api_quiz_join", ""), map, new QuizJoinHandler(activity, 1));
            }
        }
    }
}
