/*
 * Network callback for the quiz detail screen, with two modes chosen by kind. Mode 0 takes a
 * refreshed user profile, saves it and marks the quiz as already played if its id is in the user's
 * played list. Any other mode takes the result of a join request: on success it updates the stored
 * wallet balance and opens the play screen, and on failure it picks a dialog, a block notice or a
 * toast from the server's error code or message. Both modes read and change the activity's fields
 * directly.
 */
package app.core;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.qwinzo.QuizDetailActivity;
import com.video.qwinzo.QuizPlayActivity;
import com.video.qwinzo.models.User;

import java.util.List;

public final class QuizJoinHandler implements JsonCallback {
    public final int kind;
    public final QuizDetailActivity activity;
    /**
     * The activity passed in is the one whose session, quiz and join button both callbacks update.
     */
    public QuizJoinHandler(QuizDetailActivity quizDetailActivity, int kind) {
        this.kind = kind;
        this.activity = quizDetailActivity;
    }

    // kind 0 handles the refreshed user profile, any other kind the result of joining the quiz
    @Override
    public final void onSuccess(JsonObject jsonObject) {
        int kind = this.kind;
        QuizDetailActivity quizDetailActivity = this.activity;
        switch (kind) {
            case 0:
                // The response must carry a boolean success field; a failed profile response
                // changes nothing.
                if (jsonObject.get("success").getAsBoolean()) {
                    // Gson maps the data object onto User, and the user is saved before the
                    // blocked check, so the session holds the newest profile in either case.
                    User user = new Gson().fromJson(jsonObject.get("data"), User.class);
                    quizDetailActivity.userSession.saveUser(user);
                    if (AccountUtils.isBlocked(user)) {
                        quizDetailActivity.onUserBlocked();
                    } else {
                        List<String> playedQuizIds = user.getPlayedQuizIds();
                        // A null played list counts as not played; the match is on the current
                        // quiz's id.
                        if (playedQuizIds != null && playedQuizIds.contains(quizDetailActivity.quiz.getId())) {
                            quizDetailActivity.alreadyPlayed = true;
                            quizDetailActivity.joinButton.setText(StringResources.already_played);
                            quizDetailActivity.joinButton.setEnabled(false);
                            // Alpha 0.6 dims the disabled button. Together with alreadyPlayed,
                            // this marks the quiz as played for the rest of the screen.
                            quizDetailActivity.joinButton.setAlpha(0.6F);
                        }
                    }
                }
                return;
            default: {
                // The loading state is cleared first, so it ends on every join response, whether
                // it succeeded or failed.
                quizDetailActivity.setLoadingState(false);
                if (jsonObject.get("success").getAsBoolean()) {
                    // Reads data.wallet_balance as a double; the balance is stored only when the
                    // session already holds a user.
                    double walletBalance = jsonObject.get("data").getAsJsonObject().get("wallet_balance").getAsDouble();
                    UserSession userSession = quizDetailActivity.userSession;
                    User user = userSession.getUser();
                    if (user != null) {
                        user.setWalletBalance(walletBalance);
                        userSession.saveUser(user);
                    }
                    // The join is logged before the play screen starts.
                    AnalyticsLogger.getInstance(quizDetailActivity).logQuizEvent("quiz_join_success", quizDetailActivity.quiz);
                    Intent intent = new Intent(quizDetailActivity, QuizPlayActivity.class);
                    intent.putExtra("quiz", quizDetailActivity.quiz);
                    quizDetailActivity.startActivity(intent);
                    // Uses the app's fade_in_up for the entering screen and the platform fade_out
                    // for the leaving one.
                    quizDetailActivity.overridePendingTransition(AnimationIds.fade_in_up, android.R.anim.fade_out);
                } else {
                    // A failed response must include a message string, because the blocked check
                    // and the fallback toast both use it.
                    String message = jsonObject.get("message").getAsString();
                    AnalyticsLogger.getInstance(quizDetailActivity).logQuizEvent("quiz_join_failed", quizDetailActivity.quiz);
                    boolean hasData = jsonObject.has("data");
                    String startTime = "";
                    JsonObject data;
                    String errorCode;
                    // errorCode stays empty when data is missing, is not an object, or has no
                    // error_code; an empty code matches none of the known codes below.
                    if (hasData && jsonObject.get("data").isJsonObject()
                            && (data = jsonObject.getAsJsonObject("data")).has("error_code")) {
                        errorCode = data.get("error_code").getAsString();
                    } else {
                        errorCode = "";
                    }
                    // Known error codes are checked before the message text, so a coded error
                    // never reaches the blocked check.
                    if ("quiz_time_closed".equals(errorCode)) {
                        QuizDialogs.showQuizClosedDialog(quizDetailActivity);
                    } else if ("quiz_not_started".equals(errorCode)) {
                        // startTime stays empty if no start_time is supplied, and the dialog then
                        // gets an empty string.
                        if (jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                            JsonObject startData = jsonObject.getAsJsonObject("data");
                            if (startData.has("start_time")) {
                                startTime = startData.get("start_time").getAsString();
                            }
                        }
                        QuizDialogs.showQuizNotStartedDialog(quizDetailActivity, startTime);
                    } else if ("already_played".equals(errorCode)) {
                        // Disables the button as the profile path does, then shows a dialog whose
                        // OK button only dismisses it.
                        quizDetailActivity.alreadyPlayed = true;
                        quizDetailActivity.joinButton.setText(StringResources.already_played);
                        quizDetailActivity.joinButton.setEnabled(false);
                        quizDetailActivity.joinButton.setAlpha(0.6F);
                        new AlertDialog.Builder(quizDetailActivity).setTitle(StringResources.already_played_title)
                                .setMessage(StringResources.already_played_message).setPositiveButton(android.R.string.ok, null)
                                .show();
                    } else if (message.toLowerCase().contains("blocked")) {
                        // Matches case-insensitively; for example, "Account Blocked" becomes
                        // "account blocked" and contains "blocked".
                        quizDetailActivity.onUserBlocked();
                        AccountUtils.showBlockedNotice(quizDetailActivity);
                    } else {
                        // Any other failure shows the server's message as it is, in a long toast.
                        Toast.makeText(quizDetailActivity, message, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(String message) {
        // Errors in profile mode are dropped, so a failed refresh leaves the screen unchanged.
        switch (kind) {
            case 0:
                break;
            default: {
                QuizDetailActivity quizDetailActivity = this.activity;
                // The error text is not shown; the user sees a generic "Error" toast after loading
                // ends and the failure is logged.
                quizDetailActivity.setLoadingState(false);
                AnalyticsLogger.getInstance(quizDetailActivity).logQuizEvent("quiz_join_failed", quizDetailActivity.quiz);
                Toast.makeText(quizDetailActivity, "Error", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
