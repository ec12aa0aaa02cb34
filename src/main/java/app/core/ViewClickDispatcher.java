/*
 * One click-listener class shared by many screens; kind selects how target is cast and what a
 * click does. Kind 0 finishes the FAQ screen, and kinds 1, 6, 7 and 8 forward to static handlers
 * on their target's class. Kind 4 opens a logout confirmation dialog, kind 5 shows prize
 * information, kind 9 starts quiz video playback and kind 11 dismisses a bottom sheet. Any other
 * kind, including 2, 3 and 10, casts target to WebPaymentActivity, so a kind paired with the wrong
 * target throws ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.FaqActivity;
import com.video.qwinzo.InfoContentActivity;
import com.video.qwinzo.QuizParticipantsBottomSheet;
import com.video.qwinzo.QuizPendingActivity;
import com.video.qwinzo.QuizPlayActivity;
import com.video.qwinzo.WalletRecordDetailBottomSheet;
import com.video.qwinzo.WebPaymentActivity;
import com.video.qwinzo.adapters.QuizLeaderboardHeaderAdapter;
import com.video.qwinzo.fragments.ProfileFragment;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity faqActivity = (FaqActivity) target;
                faqActivity.finish();
                return;
            case 1:
                InfoContentActivity.handleBackClick((InfoContentActivity) target, view);
                return;
            case 4:
                Fragment fragment = (ProfileFragment) target;
                // The click animation plays on the tapped view before the dialog opens.
                AnimationUtil.animateClick(view);
                Dialog dialog = new Dialog(fragment.requireContext(), StyleResources.Theme_Qwinzo_Dialog);
                dialog.setContentView(LayoutRes.dialog_logout_confirm);
                dialog.setCancelable(true);
                // Cancel gets a DialogDismissListener of kind 0. Confirm gets an
                // ActionClickListener of kind 3, which holds both the fragment and the dialog.
                dialog.findViewById(IdRes.btnDialogCancel).setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.findViewById(IdRes.btnDialogConfirm).setOnClickListener(new ActionClickListener(3, fragment, dialog));
                dialog.show();
                Window window = dialog.getWindow();
                // getWindow() can return null, and in that case the dialog keeps its default
                // window size and background.
                if (window != null) {
                    // Together with the transparent background, zero decor padding and centre
                    // gravity, the layout's own background fills the full width.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                return;
            case 5:
                RecyclerView.ViewHolder holder = (PosterViewHolder) target;
                // The OK button has a null listener, so tapping it just dismisses the AlertDialog,
                // which is the default for dialog buttons.
                new AlertDialog.Builder(holder.itemView.getContext(), StyleResources.Theme_Qwinzo_Dialog)
                        .setTitle(StringResources.win_first_prize_label).setMessage(StringResources.win_info_tooltip)
                        .setPositiveButton(StringResources.ok, null).show();
                return;
            case 6:
                QuizLeaderboardHeaderAdapter.forwardCloseClick((QuizLeaderboardHeaderAdapter) target, view);
                return;
            case 7:
                QuizParticipantsBottomSheet.onViewClicked((QuizParticipantsBottomSheet) target, view);
                return;
            case 8:
                QuizPendingActivity.onHomeClicked((QuizPendingActivity) target, view);
                return;
            case 9:
                QuizPlayActivity quizPlayActivity = (QuizPlayActivity) target;
                // The click is ignored when there is no player, when a start is already pending,
                // or when there is no video URL.
                if (quizPlayActivity.player == null || quizPlayActivity.hasPendingTransition || quizPlayActivity.currentVideoUrl.isEmpty()) {
                    return;
                }
                // The flag is set before playback starts, so a second tap arriving before the
                // video plays returns early in the guard above.
                quizPlayActivity.hasPendingTransition = true;
                quizPlayActivity.playVideoButton.setVisibility(View.GONE);
                // The progress bar is optional; when it exists, it is reset to 0 and shown before
                // playback begins.
                if (quizPlayActivity.videoProgressBar != null) {
                    quizPlayActivity.videoProgressBar.setProgress(0);
                    quizPlayActivity.videoProgressBar.setVisibility(View.VISIBLE);
                }
                // setPlayWhenReady(true) makes the player start as soon as it is ready; this code
                // does not prepare the player.
                quizPlayActivity.player.setPlayWhenReady(true);
                return;
            case 11:
                ((WalletRecordDetailBottomSheet) target).dismiss();
                return;
            default:
                ComponentActivity webPaymentActivity = (WebPaymentActivity) target;
                // The click goes through the OnBackPressedDispatcher, so any registered back
                // callbacks run exactly as they would for a system back press.
                webPaymentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
