/*
 * One click listener class serves several taps on a quiz poster row. The action code fixed at
 * construction picks the branch. Every branch first plays ClickFeedback on the tapped view. After
 * that, each branch either shows a dialog or bottom sheet, or opens the quiz detail screen,
 * through listeners held by the holder's adapter. Tapping the poster itself depends on the quiz
 * status from QuizStatus.of and on whether the signed-in user is blocked. The leaderboard and
 * participants branches log an analytics event before showing their sheet.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.video.qwinzo.QuizDetailActivity;
import com.video.qwinzo.QuizLeaderboardBottomSheet;
import com.video.qwinzo.QuizParticipantsBottomSheet;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

public final class QuizItemActionListener implements View.OnClickListener {
    /**
     * 0 is the poster tap, 1 the leaderboard sheet, 2 the leaderboard-not-ready dialog and 3 the
     * not-started dialog; any other value opens the participants sheet.
     */
    public final int action;
    public final PosterViewHolder holder;
    public final QuizItem item;

    public QuizItemActionListener(PosterViewHolder posterViewHolder, QuizItem quizItem, int action) {
        this.action = action;
        this.holder = posterViewHolder;
        this.item = quizItem;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        QuizItem quizItem = this.item;
        PosterViewHolder posterViewHolder = this.holder;
        switch (action) {
            case 0: {
                // Any status other than 2 only shows an explanatory dialog.
                boolean locked = QuizStatus.of(quizItem) != 2;
                View itemView = posterViewHolder.itemView;
                if (locked) {
                    ClickFeedback.perform(itemView);
                    // Status 1 shows the not-started dialog with the quiz's start time; any other
                    // value except 2 shows the closed dialog.
                    int status = QuizStatus.of(quizItem);
                    if (status == 1) {
                        QuizDialogs.showQuizNotStartedDialog(itemView.getContext(), quizItem.getStartTime());
                    } else {
                        QuizDialogs.showQuizClosedDialog(itemView.getContext());
                    }
                } else {
                    ClickFeedback.perform(itemView);
                    HomeFragment homeFragment = posterViewHolder.adapter.quizClickListener;
                    // A blocked user gets a logged "blocked_user_action" event and a notice
                    // instead of navigation.
                    if (UserGuard.isBlocked(homeFragment.userSession.getUser())) {
                        AnalyticsLogger.getInstance(homeFragment.requireContext()).logEvent("blocked_user_action");
                        UserGuard.showBlockedNotice(homeFragment.requireActivity());
                    } else {
                        AnalyticsLogger.getInstance(homeFragment.requireContext()).logQuizOpened(quizItem);
                        Intent intent = new Intent(homeFragment.requireContext(), QuizDetailActivity.class);
                        intent.putExtra("quiz", quizItem);
                        homeFragment.startActivity(intent);
                        // overridePendingTransition has to follow startActivity to apply to that
                        // transition.
                        homeFragment.requireActivity().overridePendingTransition(AnimationIds.fade_in_up, android.R.anim.fade_out);
                    }
                }
                return;
            }
            case 1: {
                ClickFeedback.perform(view);
                HomeFragment leaderboardListener = posterViewHolder.adapter.leaderboardListener;
                // With no listener set, the tap only gives click feedback.
                if (leaderboardListener != null) {
                    AnalyticsLogger.getInstance(leaderboardListener.requireContext()).logQuizEvent("quiz_leaderboard_open", quizItem);
                    User user = leaderboardListener.userSession.getUser();
                    // When no user is signed in, empty strings stand in for the mobile number and
                    // name.
                    String mobile = user != null ? user.getMobile() : "";
                    String name = user != null ? user.getName() : "";
                    QuizLeaderboardBottomSheet.show(leaderboardListener.getParentFragmentManager(), quizItem, mobile, name);
                }
                return;
            }
            case 2: {
                ClickFeedback.perform(view);
                Context context = posterViewHolder.itemView.getContext();
                Object[] formatArgs = new Object[1];
                String resultTime = quizItem.getResultTime();
                AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleResources.Theme_Qwinzo_Dialog)
                        .setTitle(StringResources.leaderboard_not_ready_title);
                int messageRes = StringResources.leaderboard_not_ready_message;
                // The quiz's result time, run through DateFormatter, fills the single placeholder
                // of the message string.
                formatArgs[0] = DateFormatter.format(resultTime);
                builder.setMessage(context.getString(messageRes, formatArgs))
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            case 3:
                ClickFeedback.perform(view);
                QuizDialogs.showQuizNotStartedDialog(posterViewHolder.itemView.getContext(), quizItem.getStartTime());
                return;
            // Any action value outside 0 to 3, for example 4, lands here.
            default: {
                ClickFeedback.perform(view);
                Fragment participantsListener = posterViewHolder.adapter.participantsListener;
                if (participantsListener != null) {
                    AnalyticsLogger.getInstance(participantsListener.requireContext()).logQuizEvent("quiz_participants_open", quizItem);
                    QuizParticipantsBottomSheet.show(participantsListener.getParentFragmentManager(), quizItem);
                }
                return;
            }
        }
    }
}
