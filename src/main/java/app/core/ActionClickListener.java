/*
 * Dispatches view clicks to one of several UI actions, chosen by an integer code fixed at
 * construction. The target and arg objects carry what that branch needs and are cast to the types
 * it expects. The branches confirm app exit, toggle an FAQ row, log out, open a settings link,
 * open a URL, open help, or show a wallet record's detail sheet. Several branches log an analytics
 * event through AnalyticsLogger before acting. A target or arg of the wrong type for the code
 * fails with ClassCastException when the view is clicked, not when the listener is built.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.qwinzo.HelpSupportActivity;
import com.video.qwinzo.LoginActivity;
import com.video.qwinzo.SplashActivity;
import com.video.qwinzo.WalletRecordDetailBottomSheet;
import com.video.qwinzo.fragments.ProfileFragment;
import com.video.qwinzo.models.FaqItem;
import com.video.qwinzo.models.SettingOption;
import com.video.qwinzo.models.WalletRecord;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0, 1, 3, 4, 6 and 7 have their own cases, and every
     * other value takes the wallet-record branch.
     */
    public final int action;
    /**
     * Its meaning depends on action: for 0 it is the sheet dialog to dismiss, for 1 the FAQ
     * adapter, for 3 and 4 the profile fragment.
     */
    public final Object target;
    /**
     * The second object for the branch: for 0 it is the activity to finish, for 4 the setting
     * option, for the default branch the wallet record.
     */
    public final Object arg;

    public ActionClickListener(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object arg = this.arg;
        Object target = this.target;
        switch (action) {
            case 0:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
                AppCompatActivity activity = (AppCompatActivity) arg;
                sheetDialog.dismiss();
                AnalyticsLogger.getInstance(activity).logEvent("exit_app_confirm");
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, so the whole app stack closes.
                activity.finishAffinity();
                break;
            case 1:
                FaqAdapter faqAdapter = (FaqAdapter) target;
                // The position is read at click time so a row that has moved toggles the right
                // item. A value of -1 (RecyclerView.NO_POSITION) means the holder is no longer
                // bound, and the click is ignored.
                int adapterPosition = ((FaqViewHolder) arg).getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    FaqItem faqItem = (FaqItem) faqAdapter.items.get(adapterPosition);
                    // Flips the flag on the item in the adapter's own list and rebinds only that
                    // row, so the change shows without a full refresh.
                    faqItem.setExpanded(!faqItem.isExpanded());
                    faqAdapter.notifyItemChanged(adapterPosition);
                }
                break;
            case 3:
                ProfileFragment profileFragment = (ProfileFragment) target;
                ((Dialog) arg).dismiss();
                // Clears the analytics user id and three user properties so that later events are
                // not tied to the signed-out account.
                FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.getInstance(profileFragment.requireContext()).analytics;
                firebaseAnalytics.setUserId(null);
                firebaseAnalytics.setUserProperty("wallet_balance_range", null);
                firebaseAnalytics.setUserProperty("total_quizzes_played", null);
                firebaseAnalytics.setUserProperty("account_status", null);
                AnalyticsLogger.getInstance(profileFragment.requireContext()).logEvent("logout");
                UserSession userSession = profileFragment.userSession;
                android.content.SharedPreferences sp = userSession.preferences;
                // Onboarding state survives the logout wipe
                boolean wasOnboardingDone = sp.getBoolean("onboarding_done", false);
                // clear() wipes every key, so the onboarding flag is read first and written back
                // in a second edit. Both edits go through the same preferences object and are
                // applied in order.
                sp.edit().clear().apply();
                if (wasOnboardingDone) {
                    sp.edit().putBoolean("onboarding_done", true).apply();
                }
                    // A second private preferences file is cleared in full, with no keys kept.
                    profileFragment.requireContext().getApplicationContext().getSharedPreferences(
                            "QwinzoFcmSync", android.content.Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(profileFragment.requireContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
                // the login screen cannot return to the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                profileFragment.startActivity(intent);
                profileFragment.requireActivity().finish();
                break;
            case 4:
                ProfileFragment optionsFragment = (ProfileFragment) target;
                SettingOption setting = (SettingOption) arg;
                AnimationUtil.animateClick(view);
                Bundle bundle = new Bundle();
                AnalyticsLogger.putSafeString("link_title", setting.getTitle(), bundle);
                AnalyticsLogger.getInstance(optionsFragment.requireContext())
                        .logEventWithBundle("setting_link_open", bundle);
                String link = setting.getLink();
                // A null or blank link shows a toast and opens nothing.
                if (link == null || link.trim().isEmpty()) {
                    Toast.makeText(optionsFragment.requireContext(), StringResources.link_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    String trimmed = link.trim();
                    if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
                        trimmed = "https://" + trimmed;
                    }
                    // Any exception from startActivity, such as ActivityNotFoundException when no
                    // app can view the URI, shows a toast instead.
                    try {
                        optionsFragment.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(trimmed)));
                        break;
                    } catch (Exception e) {
                        Toast.makeText(optionsFragment.requireContext(), StringResources.unable_to_open_link, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 6:
                SplashActivity splashActivity = (SplashActivity) target;
                String str = (String) arg;
                // The string is parsed exactly as given, without the trimming or scheme prefix
                // that action 4 applies.
                splashActivity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                break;
            case 7:
                Dialog dialog = (Dialog) target;
                Activity context = (Activity) arg;
                // The dialog is dismissed before the help screen starts.
                dialog.dismiss();
                context.startActivity(new Intent(context, HelpSupportActivity.class));
                break;
            default:
                // Reached for every action code that has no case of its own. Both casts run before
                // the null check, and a null listener makes the click do nothing.
                HistoryFragmentListener listener = (HistoryFragmentListener) target;
                WalletRecord model = (WalletRecord) arg;
                if (listener != null) {
                    Fragment fragment = listener.fragment;
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance(fragment.requireContext());
                    String recordType = model.getRecordType();
                    String status = model.getStatus();
                    double amount = model.getAmount();
                    Bundle detailBundle = new Bundle();
                    AnalyticsLogger.putSafeString("item_type", recordType, detailBundle);
                    AnalyticsLogger.putSafeString("status", status, detailBundle);
                    // The event records the type, status and amount of the record being opened.
                    detailBundle.putDouble("amount", amount);
                    analyticsLogger.logEventWithBundle("transaction_detail_open", detailBundle);
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    WalletRecordDetailBottomSheet sheet = new WalletRecordDetailBottomSheet();
                    Bundle sheetArgs = new Bundle();
                    // The record reaches the sheet as a Serializable argument under
                    // "wallet_record", so it is restored along with the sheet when the fragment is
                    // recreated.
                    sheetArgs.putSerializable("wallet_record", model);
                    sheet.setArguments(sheetArgs);
                    // The sheet is shown through the parent fragment manager under the tag
                    // "wallet_record_detail".
                    sheet.show(parentFragmentManager, "wallet_record_detail");
                }
                break;
        }
    }
}
