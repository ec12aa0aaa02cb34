/*
 * Forwards a leaderboard header adapter's callbacks to its bottom sheet. A close click dismisses
 * the sheet. Binding a header view lets the sheet attach the view, apply any pending podium
 * winners and replay the header reveal when content is already revealed.
 */
package app.core;

import android.view.View;

import com.video.qwinzo.QuizLeaderboardBottomSheet;
import com.video.qwinzo.adapters.QuizLeaderboardHeaderAdapter;

public final class LeaderboardHeaderListener implements QuizLeaderboardHeaderAdapter.HeaderListener {
    public final QuizLeaderboardBottomSheet sheet;

    public LeaderboardHeaderListener(QuizLeaderboardBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCloseClick() {
        sheet.dismiss();
    }

    @Override
    public final void onHeaderBound(View v) {
        QuizLeaderboardBottomSheet sheet = this.sheet;
        QuizLeaderboardBottomSheet.bindHeaders(sheet, v);
        // Pending winners are applied once and then cleared, so a later rebind doesn't apply them
        // again.
        if (QuizLeaderboardBottomSheet.getPendingPodiumWinners(sheet) != null) {
            QuizLeaderboardBottomSheet.applyPodiumWinners(sheet,
                    QuizLeaderboardBottomSheet.getPendingPodiumWinners(sheet));
            QuizLeaderboardBottomSheet.clearPendingPodiumWinners(sheet);
        }
        if (QuizLeaderboardBottomSheet.isContentRevealed(sheet)) {
            QuizLeaderboardBottomSheet.animateHeaderReveal(sheet);
        }
    }
}
