/*
 * Handles the server's reply to a withdrawal of a given amount requested from WithdrawActivity.
 * Both callbacks first turn off the activity's loading state. If the reply has success true, it
 * saves the new wallet balance from data.wallet_balance to the stored user, logs withdraw_success,
 * shows the server's message and finishes the activity. If the reply has success false, or onError
 * is called, it logs withdraw_failed with an error message and shows a toast, leaving the activity
 * open.
 */
package app.core;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.video.qwinzo.WithdrawActivity;
import com.video.qwinzo.models.User;

public final class WithdrawCallback implements JsonCallback {
    public final WithdrawActivity activity;
    public final double amount;

    public WithdrawCallback(WithdrawActivity withdrawActivity, double amount) {
        this.activity = withdrawActivity;
        this.amount = amount;
    }

    @Override // app.core.JsonCallback
    public final void onError(String message) {
        WithdrawActivity withdrawActivity = this.activity;
        withdrawActivity.setLoading(false);
        AnalyticsLogger analytics = AnalyticsLogger.getInstance(withdrawActivity);
        String method = withdrawActivity.selectedMethod;
        // A transport error logs the same withdraw_failed event as a refusal from the server, with
        // the error text as error_message, but the user sees only a generic Error toast.
        Bundle bundle = new Bundle();
        bundle.putDouble("amount", this.amount);
        AnalyticsLogger.putSafeString("method", method, bundle);
        AnalyticsLogger.putSafeString("error_message", message, bundle);
        analytics.logEventWithBundle("withdraw_failed", bundle);
        Toast.makeText(withdrawActivity, "Error", Toast.LENGTH_LONG).show();
    }

    @Override // app.core.JsonCallback
    public final void onSuccess(JsonObject jsonObject) {
        WithdrawActivity withdrawActivity = this.activity;
        withdrawActivity.setLoading(false);
        // The success field must be present and boolean. Gson's get returns null for a missing
        // field, so the chained call would throw.
        if (jsonObject.get("success").getAsBoolean()) {
            // The new balance is taken from the server response rather than computed locally from
            // amount.
            double walletBalance = jsonObject.get("data").getAsJsonObject().get("wallet_balance").getAsDouble();
            SessionStore sessionStore = withdrawActivity.userSession;
            User user = sessionStore.getUser();
            // If there is no stored user, the balance is not saved, but the event, toast and
            // finish still happen.
            if (user != null) {
                user.setWalletBalance(walletBalance);
                sessionStore.saveUser(user);
            }
            AnalyticsLogger analytics = AnalyticsLogger.getInstance(withdrawActivity);
            String method = withdrawActivity.selectedMethod;
            Bundle bundle = new Bundle();
            bundle.putDouble("amount", this.amount);
            AnalyticsLogger.putSafeString("method", method, bundle);
            analytics.logEventWithBundle("withdraw_success", bundle);
            Toast.makeText(withdrawActivity, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // Only a successful withdrawal closes the screen, and the return skips the failure
            // path below.
            withdrawActivity.finish();
            return;
        }
        // On a refusal, the server's message is both logged and shown, and the activity stays
        // open.
        String message = jsonObject.get("message").getAsString();
        AnalyticsLogger failureAnalytics = AnalyticsLogger.getInstance(withdrawActivity);
        String failureMethod = withdrawActivity.selectedMethod;
        Bundle failureBundle = new Bundle();
        failureBundle.putDouble("amount", this.amount);
        AnalyticsLogger.putSafeString("method", failureMethod, failureBundle);
        AnalyticsLogger.putSafeString("error_message", message, failureBundle);
        failureAnalytics.logEventWithBundle("withdraw_failed", failureBundle);
        Toast.makeText(withdrawActivity, message, Toast.LENGTH_LONG).show();
    }
}
