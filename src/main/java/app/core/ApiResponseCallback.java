/*
 * Handles the server reply to one HistoryFragment page request and writes the result straight into
 * the fragment's fields and adapters. One instance serves one request, and kind selects the wallet
 * list or the quiz-history list. Each branch first clears its loading flag, then checks the
 * fragment is still attached before touching views. The page numbers and has-more flags live on
 * the fragment and are advanced here.
 */
package app.core;

import android.view.View;

import com.google.gson.JsonObject;
import com.video.qwinzo.fragments.HistoryFragment;

import java.util.List;

/**
 * Answer of one history page: kind 0 transactions (api_wallet), any other kind quiz history
 * (api_profile). The page's list and its pagination sit in the answer's data. A fresh load
 * replaces the list; a later page is appended. The next page number moves on only after a page
 * has arrived and the server says more remain. A transactions answer for a filter the user has
 * since left is dropped, and the current filter loads in its place.
 */
public final class ApiResponseCallback implements JsonCallback {
    public final HistoryFragment fragment;
    /**
     * True for the first page after a reload.
     */
    public final boolean isFreshLoad;
    /**
     * 0 selects the wallet branch; any other value selects quiz history.
     */
    public final int kind;
    public final String filter;

    public ApiResponseCallback(HistoryFragment fragment, boolean isFreshLoad, int kind) {
        this.fragment = fragment;
        // Captured when the request is made, so the reply can be matched to the filter it was
        // asked for.
        this.filter = fragment.currentFilter;
        this.isFreshLoad = isFreshLoad;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        HistoryFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Cleared before any early return, so a reply never leaves the flag set.
                fragment.walletLoading = false;
                // An answer that arrives after the view is gone is dropped.
                if (!fragment.isAdded() || fragment.getView() == null) return;
                // The filter changed while this request was in flight: the reply is discarded and
                // the first page of the current filter is requested instead.
                if (!filter.equals(fragment.currentFilter)) {
                    fragment.loadTransactions(true);
                    return;
                }
                fragment.progressTransactions.setVisibility(View.GONE);
                fragment.progressLoadMoreTransactions.setVisibility(View.GONE);
                // Both spinners are already hidden, so an unsuccessful reply leaves only the error
                // state.
                if (!jsonObject.get("success").getAsBoolean()) {
                    HistoryFragment.showTransactionsError(fragment, isFreshLoad);
                    return;
                }
                JsonObject walletData = jsonObject.getAsJsonObject("data");
                List records = HistoryFragment.parseRecords(fragment, walletData);
                if (isFreshLoad) {
                    fragment.transactionAdapter.items.clear();
                    fragment.transactionAdapter.items.addAll(records);
                    fragment.transactionAdapter.notifyDataSetChanged();
                } else {
                    // The start index is taken before appending: with 20 rows and 10 new records,
                    // positions 20 to 29 are announced as inserted.
                    int start = fragment.transactionAdapter.items.size();
                    fragment.transactionAdapter.items.addAll(records);
                    fragment.transactionAdapter.notifyItemRangeInserted(start, records.size());
                }
                fragment.walletHasMore = HistoryFragment.parseHasMore(fragment, walletData);
                // On page 2 with more remaining, walletPage becomes 3; on the last page it stays
                // unchanged.
                if (fragment.walletHasMore) fragment.walletPage++;
                // The empty text depends on the adapter's total, so an empty later page keeps the
                // existing rows visible.
                if (fragment.transactionAdapter.getItemCount() == 0) {
                    fragment.emptyTransactionsText.setText("No transactions yet");
                    fragment.emptyTransactionsText.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyTransactionsText.setVisibility(View.GONE);
                }
                return;
            default:
                // The quiz-history branch has no filter check; its reply always applies to the
                // current list.
                fragment.historyLoading = false;
                if (!fragment.isAdded() || fragment.getView() == null) return;
                fragment.progressQuizHistory.setVisibility(View.GONE);
                fragment.progressLoadMoreQuiz.setVisibility(View.GONE);
                if (!jsonObject.get("success").getAsBoolean()) {
                    HistoryFragment.showQuizHistoryError(fragment, isFreshLoad);
                    return;
                }
                JsonObject profileData = jsonObject.getAsJsonObject("data");
                List plays = HistoryFragment.parseQuizPlays(fragment, profileData);
                if (isFreshLoad) {
                    // Replacing and appending are left to the adapter's own methods, unlike the
                    // wallet branch, which edits the items list directly.
                    fragment.quizHistoryAdapter.setItems(plays);
                } else {
                    fragment.quizHistoryAdapter.appendItems(plays);
                }
                fragment.historyHasMore = HistoryFragment.parseHasMore(fragment, profileData);
                if (fragment.historyHasMore) fragment.historyPage++;
                if (fragment.quizHistoryAdapter.getItemCount() == 0) {
                    fragment.emptyQuizHistoryText.setText("No quizzes played yet");
                    fragment.emptyQuizHistoryText.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyQuizHistoryText.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final void onError(String message) {
        HistoryFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.walletLoading = false;
                if (!fragment.isAdded() || fragment.getView() == null) return;
                // Same filter check as in onSuccess: an error for an abandoned filter is ignored
                // and the current filter reloads.
                if (!filter.equals(fragment.currentFilter)) {
                    fragment.loadTransactions(true);
                    return;
                }
                fragment.progressTransactions.setVisibility(View.GONE);
                fragment.progressLoadMoreTransactions.setVisibility(View.GONE);
                // With both spinners hidden first, an error on either a first load or a load-more
                // leaves no spinner on screen.
                HistoryFragment.showTransactionsError(fragment, isFreshLoad);
                return;
            default:
                fragment.historyLoading = false;
                if (!fragment.isAdded() || fragment.getView() == null) return;
                fragment.progressQuizHistory.setVisibility(View.GONE);
                fragment.progressLoadMoreQuiz.setVisibility(View.GONE);
                HistoryFragment.showQuizHistoryError(fragment, isFreshLoad);
                return;
        }
    }
}
