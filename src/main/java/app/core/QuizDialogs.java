/*
 * Static helpers that show the quiz closed, quiz not started and review pending alerts, each with
 * a single OK button.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public abstract class QuizDialogs {

    public static void showQuizClosedDialog(Context context) {
        // setCancelable(false) means this dialog can be dismissed only through its OK button.
        new AlertDialog.Builder(context).setTitle(StringResources.quiz_closed_title).setMessage(StringResources.quiz_closed_message).setCancelable(false).setPositiveButton(android.R.string.ok, new OkClickListener()).show();
    }

    public static void showQuizNotStartedDialog(Context context, String startTime) {
        // Unlike the other two dialogs, this message carries a runtime value: fixed text plus the
        // start time passed through DateFormatter.
        String buildString;
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("This quiz has not started yet.");
        localStringBuilder.append("\nStart time: ");
        localStringBuilder.append(DateFormatter.format(startTime));
        buildString = localStringBuilder.toString();
        // A null OK listener still lets the button dismiss the dialog.
        new AlertDialog.Builder(context).setTitle(StringResources.quiz_not_started_title).setMessage(buildString).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showReviewPendingDialog(Context context) {
        new AlertDialog.Builder(context, StyleResources.Theme_Qwinzo_Dialog).setTitle(StringResources.review_pending_dialog_title).setMessage(StringResources.review_pending_dialog_message).setPositiveButton(android.R.string.ok, new OkClickListener()).show();
    }
}
