/*
 * Serves a history fragment both as a scroll listener that loads the next page near the bottom and
 * as the click handler for quiz history rows. The mode fixed at construction picks the feed: 0
 * pages wallet transactions, any other value pages quiz history, each gated by the fragment's own
 * loading and has-more flags. Clicks branch on the row's result status: pending shows a dialog,
 * while won or lost logs an analytics event and opens the result review screen.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.video.qwinzo.QuizResultReviewActivity;
import com.video.qwinzo.adapters.QuizHistoryAdapter;
import com.video.qwinzo.fragments.HistoryFragment;
import com.video.qwinzo.models.QuizPlay;

public final class HistoryFragmentListener implements NestedScrollView.OnScrollChangeListener, QuizHistoryAdapter.OnItemClickListener {

    public final HistoryFragment fragment;
    public final int mode;

    public HistoryFragmentListener(HistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (mode) {
            case 0:
                // Only downward scrolls count, and none while a page is loading or after the last
                // page.
                if (scrollY <= oldScrollY || fragment.walletLoading || !fragment.walletHasMore) {
                    return;
                }
                View child = v.getChildAt(0);
                if (child == null) {
                    return;
                }
                // diff is the distance left to the bottom; e.g. content 2000, viewport 800,
                // scrollY 970 gives 230, within 240, so the next page loads.
                int diff = child.getMeasuredHeight() - v.getMeasuredHeight() - v.getScrollY();
                if (diff <= 240) {
                    fragment.loadTransactions(false);
                }
                return;
            default:
                // Same check as mode 0, against the quiz history flags and loader.
                if (scrollY <= oldScrollY || fragment.historyLoading || !fragment.historyHasMore) {
                    return;
                }
                View historyChild = v.getChildAt(0);
                if (historyChild == null) {
                    return;
                }
                int historyDiff = historyChild.getMeasuredHeight() - v.getMeasuredHeight() - v.getScrollY();
                if (historyDiff <= 240) {
                    fragment.loadQuizHistory(false);
                }
                return;
        }
    }

    @Override
    public void onItemClick(QuizPlay item) {
        // A missing status is treated as pending.
        String resultStatus = item.getResultStatus() != null ? item.getResultStatus() : "pending";
        if ("pending".equals(resultStatus)) {
            QuizDialogs.showReviewPendingDialog(this.fragment.requireContext());
        } else if ("won".equals(resultStatus) || "lost".equals(resultStatus)) {
            Bundle params = new Bundle();
            AnalyticsLogger.putSafeString("quiz_id", item.getQuizId(), params);
            AnalyticsLogger.putSafeString("result", resultStatus, params);
            AnalyticsLogger.getInstance(this.fragment.requireContext()).logEventWithBundle("quiz_result_open", params);
            Context context = this.fragment.requireContext();
            String quizId = item.getQuizId();
            // Falls back to the quiz id when there is no title.
            String title = item.getQuizTitle() != null ? item.getQuizTitle() : item.getQuizId();
            this.fragment.startActivity(QuizResultReviewActivity.createIntent(context, quizId, title));
        }
    }
}
