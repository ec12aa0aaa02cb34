/*
 * Sets up the withdrawal form from two flags in the "QwinzoAppConfig" preferences, each true when
 * missing, and the wallet balance from the session user. The flags decide which method options are
 * shown. selectMethod switches the UI between the UPI and bank field groups and records the choice
 * in selectedMethod. setLoading keeps the button disabled whenever both flags are off.
 */
package com.video.qwinzo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.video.qwinzo.models.User;

import app.core.AnalyticsLogger;
import app.core.LayoutRes;
import app.core.AnimationUtil;
import app.core.SessionStore;
import app.core.WithdrawClickListener;
import app.core.PrefsManager;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.IdRes;

/**
 * Handles withdrawal via UPI or Bank account.
 * Visibility of each option is controlled by flags stored in the app config preferences.
 * If both are disabled, shows the disabled notice and disables the button.
 */
public class WithdrawActivity extends BaseActivity {

    public SessionStore userSession;
    public PrefsManager apiConfig;

    public TextInputEditText amountField;
    public TextInputEditText upiField;
    public TextInputEditText accountHolderField;
    public TextInputEditText accountNumberField;
    public TextInputEditText ifscField;

    public LinearLayout methodSelector;
    public LinearLayout upiOption;
    public LinearLayout bankOption;
    public LinearLayout upiFields;
    public LinearLayout bankFields;
    public TextView upiLabel;
    public TextView bankLabel;
    public TextView disabledText;
    public Button withdrawButton;
    public ProgressBar progressBar;

    /**
     * Updated only by selectMethod, which refuses a method whose flag is off.
     */
    public String selectedMethod = "upi";

    /**
     * Both start true and are overwritten from preferences in onCreate, before any option is shown
     * or selected.
     */
    public boolean upiEnabled = true;
    public boolean bankEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_withdraw);

        userSession = new SessionStore(this);
        apiConfig = new PrefsManager(this);


        amountField = findViewById(IdRes.etAmount);
        upiField = findViewById(IdRes.etUpi);
        accountHolderField = findViewById(IdRes.etAccountHolder);
        accountNumberField = findViewById(IdRes.etAccountNumber);
        ifscField = findViewById(IdRes.etIfsc);
        methodSelector = findViewById(IdRes.layoutMethodSelector);
        upiOption = findViewById(IdRes.optionUpi);
        bankOption = findViewById(IdRes.optionBank);
        upiFields = findViewById(IdRes.layoutUpiFields);
        bankFields = findViewById(IdRes.layoutBankFields);
        upiLabel = findViewById(IdRes.tvUpiLabel);
        bankLabel = findViewById(IdRes.tvBankLabel);
        disabledText = findViewById(IdRes.tvWithdrawDisabled);
        withdrawButton = findViewById(IdRes.btnWithdraw);
        progressBar = findViewById(IdRes.progressBar);


        SharedPreferences appCfg = getSharedPreferences("QwinzoAppConfig", MODE_PRIVATE);
        upiEnabled = appCfg.getBoolean("withdraw_upi_enable", true);
        bankEnabled = appCfg.getBoolean("withdraw_bank_enable", true);


        User user = userSession.getUser();
        TextView balanceText = findViewById(IdRes.tvCurrentBalance);
        if (user != null) {
            // Shows two decimals, so 12.5 becomes "₹12.50"; with no session user the layout's own
            // text stays.
            balanceText.setText("₹" + String.format("%.2f", user.getWalletBalance()));
        }

        upiOption.setVisibility(upiEnabled ? View.VISIBLE : View.GONE);
        bankOption.setVisibility(bankEnabled ? View.VISIBLE : View.GONE);


        // With both methods off, the form is hidden and the button disabled, and no option click
        // listeners are attached.
        if (!upiEnabled && !bankEnabled) {
            methodSelector.setVisibility(View.GONE);
            upiFields.setVisibility(View.GONE);
            bankFields.setVisibility(View.GONE);
            disabledText.setVisibility(View.VISIBLE);
            withdrawButton.setEnabled(false);
        } else {
            disabledText.setVisibility(View.GONE);
            // The selector is shown only when both methods are on; with one method on, that method
            // is selected below without a visible choice.
            methodSelector.setVisibility(upiEnabled && bankEnabled ? View.VISIBLE : View.GONE);

            upiOption.setOnClickListener(new WithdrawClickListener(this, 2));
            bankOption.setOnClickListener(new WithdrawClickListener(this, 3));


            // The initial selection also logs a "withdraw_method_selected" event.
            if (upiEnabled) {
                selectMethod("upi");
            } else {
                selectMethod("bank");
            }
        }

        AnimationUtil.animateEntrance(200L, findViewById(IdRes.tilAmount));
        AnimationUtil.animateEntrance(350L, methodSelector);
        AnimationUtil.animateEntrance(550L, withdrawButton);

        findViewById(IdRes.btnBack).setOnClickListener(new WithdrawClickListener(this, 0));
        withdrawButton.setOnClickListener(new WithdrawClickListener(this, 1));
    }


    /**
     * Any value other than "upi" that passes both guards shows the bank fields, since isUpi is
     * false for it.
     */
    public final void selectMethod(String method) {
        if ("upi".equals(method) && !upiEnabled) return;
        if ("bank".equals(method) && !bankEnabled) return;

        selectedMethod = method;
        // The two options swap background, label colour and field visibility together, so exactly
        // one group is visible after each call.
        boolean isUpi = "upi".equals(method);

        Bundle b = new Bundle();
        AnalyticsLogger.putSafeString("method", method, b);
        AnalyticsLogger.getInstance(this).logEventWithBundle("withdraw_method_selected", b);

        upiOption.setBackgroundResource(isUpi ? DrawableIds.bg_method_selected : DrawableIds.bg_method_unselected);
        bankOption.setBackgroundResource(isUpi ? DrawableIds.bg_method_unselected : DrawableIds.bg_method_selected);

        upiLabel.setTextColor(getColor(isUpi ? ColorRes.yellow_primary : ColorRes.text_secondary));
        bankLabel.setTextColor(getColor(isUpi ? ColorRes.text_secondary : ColorRes.yellow_primary));

        upiFields.setVisibility(isUpi ? View.VISIBLE : View.GONE);
        bankFields.setVisibility(isUpi ? View.GONE : View.VISIBLE);

        AnimationUtil.animateReveal(0L, isUpi ? upiFields : bankFields);
    }

    /**
     * Ending a load re-enables the button only when at least one method is on.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        withdrawButton.setEnabled(!loading && (upiEnabled || bankEnabled));
    }

    /**
     * A field whose Editable is null gives "" instead of throwing.
     */
    public static String getTrimmedText(TextInputEditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }
}
