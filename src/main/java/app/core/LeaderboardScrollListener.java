/*
 * Triggers paging of the leaderboard bottom sheet when the user scrolls down near the bottom of
 * its list, reading the sheet's loading, paging and reveal state through its static accessors.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.QuizLeaderboardBottomSheet;

public final class LeaderboardScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final QuizLeaderboardBottomSheet sheet;

    public LeaderboardScrollListener(QuizLeaderboardBottomSheet quizLeaderboardBottomSheet, LinearLayoutManager linearLayoutManager) {
        this.sheet = quizLeaderboardBottomSheet;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) can load; upward or horizontal-only events are
        // ignored.
        if (dy > 0) {
            QuizLeaderboardBottomSheet quizLeaderboardBottomSheet = this.sheet;
            // Skips while a page is loading, when no more pages remain, or before the content has
            // been revealed.
            if (QuizLeaderboardBottomSheet.isLoading(quizLeaderboardBottomSheet) || !QuizLeaderboardBottomSheet.hasMore(quizLeaderboardBottomSheet) || !QuizLeaderboardBottomSheet.isContentRevealed(quizLeaderboardBottomSheet)) {
                return;
            }
            int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
            int itemCount = QuizLeaderboardBottomSheet.getHeaderAdapter(quizLeaderboardBottomSheet).getItemCount();
            // Load the next page when within five rows of the end
            if (findLastVisibleItemPosition >= QuizLeaderboardBottomSheet.getAdapter(quizLeaderboardBottomSheet).getItemCount() + itemCount - 5) {
                QuizLeaderboardBottomSheet.loadPage(quizLeaderboardBottomSheet, QuizLeaderboardBottomSheet.getCurrentPage(quizLeaderboardBottomSheet) + 1);
            }
        }
    }
}
