/*
 * Checks the withdraw form and sends it. The amount is checked first, then only the fields of the
 * method that selectedMethod names, and the check stops at the first bad field with an error set
 * on it. Only after every check passes does the screen go to loading and the map go to the
 * api_withdraw address read from prefs. The UPI and bank kinds change selectedMethod through
 * selectMethod, and that value decides which fields the send kind checks.
 */
package app.core;

import android.view.View;

import com.video.qwinzo.WithdrawActivity;
import com.video.qwinzo.models.User;

import java.util.HashMap;

/**
 * The withdraw screen's clicks: kind 0 back, 1 send the request, 2 pick UPI, 3 pick bank.
 */
public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawActivity activity;
    public final int kind;

    public WithdrawClickListener(WithdrawActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WithdrawActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                AnimationUtil.animateClick(view);
                User user = activity.userSession.getUser();
                // With no signed-in user the click does nothing and no error is shown.
                if (user == null) return;
                String amountText = WithdrawActivity.getTrimmedText(activity.amountField);
                double amount;
                try {
                    // "12.5" parses to 12.5, while "" or "abc" throws and becomes 0, which the
                    // check below rejects.
                    amount = Double.parseDouble(amountText);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Nothing is sent for an empty or non-positive amount. The balance is left to the
                // server, which refuses more than the user holds with its own message.
                if (amount <= 0) {
                    activity.amountField.setError("Enter a valid amount");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobile", user.getMobile());
                params.put("amount", amount);
                // Any selectedMethod other than "upi" takes the bank branch, and the value is sent
                // as withdraw_type as it stands.
                params.put("withdraw_type", activity.selectedMethod);
                if ("upi".equals(activity.selectedMethod)) {
                    String upiId = WithdrawActivity.getTrimmedText(activity.upiField);
                    if (upiId.isEmpty()) {
                        activity.upiField.setError("Enter your UPI ID");
                        return;
                    }
                    params.put("upi_id", upiId);
                } else {
                    String holder = WithdrawActivity.getTrimmedText(activity.accountHolderField);
                    String number = WithdrawActivity.getTrimmedText(activity.accountNumberField);
                    String ifsc = WithdrawActivity.getTrimmedText(activity.ifscField);
                    // The fields are checked in order (holder, number, IFSC), so only the first
                    // empty one gets an error on a click.
                    if (holder.isEmpty()) {
                        activity.accountHolderField.setError("Enter the account holder's name");
                        return;
                    }
                    if (number.isEmpty()) {
                        activity.accountNumberField.setError("Enter the account number");
                        return;
                    }
                    if (ifsc.isEmpty()) {
                        activity.ifscField.setError("Enter the IFSC code");
                        return;
                    }
                    params.put("account_holder", holder);
                    params.put("account_number", number);
                    params.put("ifsc_code", ifsc);
                }
                // Loading is turned on only after every check has passed, so a validation return
                // leaves the form usable.
                activity.setLoading(true);
                // WithdrawCallback clears the loading state and shows the outcome.
                HttpClient.fetchWithParams(activity.apiConfig.preferences.getString("api_withdraw", ""),
                        params, new WithdrawCallback(activity, amount));
                return;
            case 2:
                activity.selectMethod("upi");
                return;
            default:
                activity.selectMethod("bank");
                return;
        }
    }
}
