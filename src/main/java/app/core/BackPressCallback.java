/*
 * Handles system back presses for several screens; kind decides which activity type `activity` is
 * cast to and what back does. A kind that does not match its activity throws ClassCastException.
 * super(true) creates the callback enabled, so it receives every back press until it is disabled.
 * Kind 0 steps back through the home chat's web history, then returns to tab 1, then offers an
 * exit sheet. Kind 1 sends the pending-quiz screen home, kind 2 guards a running quiz, and every
 * other kind finishes the payment screen.
 */
package app.core;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.qwinzo.BaseActivity;
import com.video.qwinzo.HomeActivity;
import com.video.qwinzo.QuizPendingActivity;
import com.video.qwinzo.QuizPlayActivity;
import com.video.qwinzo.WebPaymentActivity;
import com.video.qwinzo.fragments.ChatFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final BaseActivity activity;

    public BackPressCallback(BaseActivity baseActivity, int kind) {
        super(true);
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) baseActivity;
                // This applies only on tab 2: while the chat WebView has history, back goes to the
                // previous page rather than changing tabs.
                if (homeActivity.currentTab == 2) {
                    ChatFragment chatFragment = homeActivity.chatFragment;
                    if (chatFragment != null) {
                        WebView webView = chatFragment.webView;
                        if (webView != null && webView.canGoBack()) {
                            WebView currentWebView = homeActivity.chatFragment.webView;
                            if (currentWebView != null) {
                                currentWebView.goBack();
                            }
                            return;
                        }
                    }
                }
                // From any tab other than 1, the first back switches to tab 1. The exit sheet
                // appears only when back is pressed on tab 1 itself.
                if (homeActivity.currentTab != 1) {
                    homeActivity.selectTab(1);
                    return;
                }
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
                bottomSheetDialog.setContentView(LayoutInflater.from(homeActivity).inflate(LayoutRes.bottom_sheet_exit, null));
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.findViewById(IdRes.btnStay).setOnClickListener(new DialogClickDispatcher(bottomSheetDialog, 0));
                bottomSheetDialog.findViewById(IdRes.btnExit).setOnClickListener(new ActionClickListener(0, bottomSheetDialog, homeActivity));
                bottomSheetDialog.show();
                return;
            case 1:
                QuizPendingActivity.navigateHome((QuizPendingActivity) baseActivity);
                return;
            case 2:
                QuizPlayActivity quizPlayActivity = (QuizPlayActivity) baseActivity;
                // While the quiz is active, back shows a bottom sheet instead of leaving, and only
                // the continue button on that sheet is wired.
                if (quizPlayActivity.isActive) {
                    BottomSheetDialog inProgressSheet = new BottomSheetDialog(quizPlayActivity, StyleResources.Theme_Qwinzo_BottomSheet);
                    inProgressSheet.setContentView(LayoutInflater.from(quizPlayActivity).inflate(LayoutRes.bottom_sheet_quiz_in_progress, null));
                    inProgressSheet.setCancelable(true);
                    inProgressSheet.findViewById(IdRes.btnContinueQuiz).setOnClickListener(new DialogClickDispatcher(inProgressSheet, 1));
                    inProgressSheet.show();
                    return;
                }
                // The callback disables itself before re-dispatching. If it stayed enabled,
                // onBackPressed would call this same handler again and show nothing new. Once
                // disabled, the press goes to the next enabled callback or to the activity's
                // default back handling. The callback stays disabled afterwards.
                setEnabled(false);
                quizPlayActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ((WebPaymentActivity) baseActivity).finish();
                return;
        }
    }
}
