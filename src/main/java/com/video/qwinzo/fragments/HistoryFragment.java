/*
 * Shows the user's wallet transactions and quiz history as two tabs, each a RecyclerView inside a
 * NestedScrollView that requests the next page of 20 when scrolled to its end. loadTransactions
 * and loadQuizHistory build URLs from stored endpoints, the user's mobile and the page counters,
 * and pass the response to ApiResponseCallback tagged 0 for transactions or 1 for quiz history.
 * The static parse and error helpers take the fragment and a JSON response. Each list keeps its
 * own page, has-more and loading fields; onResume resets both lists and reloads them from page 1,
 * and a filter change does the same for transactions only.
 */
package com.video.qwinzo.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.video.qwinzo.adapters.QuizHistoryAdapter;
import com.video.qwinzo.models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsLogger;
import app.core.ApiResponseCallback;
import app.core.AnimationUtil;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.HistoryFragmentListener;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.RecyclerViewUtil;
import app.core.SessionStore;
import app.core.TransactionAdapter;

public class HistoryFragment extends Fragment {

    /**
     * Only the transactions tab has a constant; the quiz tab is the literal 1, and selectTab
     * treats any value other than 0 as quiz history.
     */
    private static final int TAB_TRANSACTIONS = 0;

    public TextView tabTransactions;
    public TextView tabQuizHistory;

    public TextView filterAll;
    public TextView filterDeposit;
    public TextView filterWithdraw;

    public TextView emptyTransactionsText;
    public TextView emptyQuizHistoryText;

    public NestedScrollView scrollTransactions;
    public NestedScrollView scrollQuizHistory;
    public RecyclerView rvTransactions;
    public RecyclerView rvQuizHistory;

    public ProgressBar progressTransactions;
    public ProgressBar progressQuizHistory;
    public ProgressBar progressLoadMoreTransactions;
    public ProgressBar progressLoadMoreQuiz;

    public TransactionAdapter transactionAdapter;
    public QuizHistoryAdapter quizHistoryAdapter;

    public SessionStore userSession;
    public PrefsManager prefs;

    /**
     * One of "all", "deposit" or "withdraw", sent as the type parameter; because it starts at
     * "all", tapping All first does nothing in setFilter.
     */
    public String currentFilter = "all";
    public int currentTab = TAB_TRANSACTIONS;

    /**
     * Paging state for the wallet list: walletPage is the page put in the next URL, walletHasMore
     * gates scroll-triggered loads and walletLoading blocks overlapping requests.
     */
    public int walletPage = 1;
    public boolean walletHasMore = true;
    public boolean walletLoading = false;

    public int historyPage = 1;
    public boolean historyHasMore = true;
    public boolean historyLoading = false;
    /**
     * Kept on the fragment instance, so the tab entrance animation runs once even if the view is
     * recreated.
     */
    public boolean tabsAnimated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userSession = new SessionStore(requireContext());
        prefs = new PrefsManager(requireContext());

        tabTransactions = view.findViewById(IdRes.tabTransactions);
        tabQuizHistory  = view.findViewById(IdRes.tabQuizHistory);
        filterAll       = view.findViewById(IdRes.filterAll);
        filterDeposit   = view.findViewById(IdRes.filterDeposit);
        filterWithdraw  = view.findViewById(IdRes.filterWithdraw);

        emptyTransactionsText = view.findViewById(IdRes.tvEmptyTransactions);
        emptyQuizHistoryText  = view.findViewById(IdRes.tvEmptyQuizHistory);

        scrollTransactions = view.findViewById(IdRes.scrollTransactions);
        scrollQuizHistory  = view.findViewById(IdRes.scrollQuizHistory);
        rvTransactions     = view.findViewById(IdRes.rvTransactions);
        rvQuizHistory      = view.findViewById(IdRes.rvQuizHistory);

        progressTransactions         = view.findViewById(IdRes.progressTransactions);
        progressQuizHistory          = view.findViewById(IdRes.progressQuizHistory);
        progressLoadMoreTransactions = view.findViewById(IdRes.progressLoadMoreTransactions);
        progressLoadMoreQuiz         = view.findViewById(IdRes.progressLoadMoreQuiz);

        transactionAdapter = new TransactionAdapter();
        // An empty list is set before attaching, since setFilter and onResume clear it directly.
        transactionAdapter.items = new ArrayList<>();
        // The second argument tells the shared listener type which list it serves: 0 for
        // transactions, 1 for quiz history.
        transactionAdapter.clickListener = new HistoryFragmentListener(this, 0);

        rvTransactions.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Nested scrolling is off so the outer NestedScrollView scrolls, and its scroll listener
        // below drives paging.
        rvTransactions.setNestedScrollingEnabled(false);
        rvTransactions.setHasFixedSize(false);
        rvTransactions.setAdapter(transactionAdapter);

        quizHistoryAdapter = new QuizHistoryAdapter();
        quizHistoryAdapter.setOnItemClickListener(new HistoryFragmentListener(this, 1));

        rvQuizHistory.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvQuizHistory.setNestedScrollingEnabled(false);
        rvQuizHistory.setHasFixedSize(false);
        rvQuizHistory.setAdapter(quizHistoryAdapter);

        tabTransactions.setOnClickListener(v -> selectTab(TAB_TRANSACTIONS));
        tabQuizHistory.setOnClickListener(v -> selectTab(1));

        // Runs before the filter listeners are set; it only changes visibility and styles and logs
        // an analytics event.
        selectTab(TAB_TRANSACTIONS);

        filterAll.setOnClickListener(v -> setFilter("all"));
        filterDeposit.setOnClickListener(v -> setFilter("deposit"));
        filterWithdraw.setOnClickListener(v -> setFilter("withdraw"));

        scrollTransactions.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Measures how far the content's bottom lies below the visible area: with a
                    // child bottom of 2000 px, height 800 px and scrollY 1200 px, diff is 0 and
                    // the next page loads. The flags stop a second request while one is running.
                    View lastChild = v.getChildAt(v.getChildCount() - 1);
                    int diff = lastChild.getBottom() - (v.getHeight() + v.getScrollY());
                    if (diff <= 0 && walletHasMore && !walletLoading) loadTransactions(false);
                });

        scrollQuizHistory.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    View lastChild = v.getChildAt(v.getChildCount() - 1);
                    int diff = lastChild.getBottom() - (v.getHeight() + v.getScrollY());
                    if (diff <= 0 && historyHasMore && !historyLoading) loadQuizHistory(false);
                });

        if (!tabsAnimated) {
            AnimationUtil.animateIn(200L, tabTransactions);
            AnimationUtil.animateIn(300L, tabQuizHistory);
            tabsAnimated = true;
        }
    }

    public void selectTab(int tab) {
        // Both scroll containers are toggled so only the chosen list shows; the hidden one keeps
        // its loaded items.
        currentTab = tab;
        boolean isTransactions = tab == TAB_TRANSACTIONS;

        scrollTransactions.setVisibility(isTransactions ? View.VISIBLE : View.GONE);
        scrollQuizHistory.setVisibility(isTransactions ? View.GONE : View.VISIBLE);

        if (isTransactions) {
            tabTransactions.setBackgroundResource(DrawableIds.bg_button_yellow);
            tabTransactions.setTextColor(requireContext().getColor(ColorRes.black));
            tabQuizHistory.setBackgroundResource(DrawableIds.bg_card);
            tabQuizHistory.setTextColor(requireContext().getColor(ColorRes.text_secondary));
        } else {
            tabQuizHistory.setBackgroundResource(DrawableIds.bg_button_yellow);
            tabQuizHistory.setTextColor(requireContext().getColor(ColorRes.black));
            tabTransactions.setBackgroundResource(DrawableIds.bg_card);
            tabTransactions.setTextColor(requireContext().getColor(ColorRes.text_secondary));
            // The quiz list jumps to the top only when it already has rows.
            if (quizHistoryAdapter.getItemCount() > 0) {
                RecyclerViewUtil.scrollToTop(rvQuizHistory);
            }
        }

        Bundle params = new Bundle();
        AnalyticsLogger.putSafeString("tab_name",
                isTransactions ? "transactions" : "quiz_history", params);
        AnalyticsLogger.getInstance(requireContext())
                .logEventWithBundle("history_tab_selected", params);
    }

    public void setFilter(String filter) {
        // Choosing the active filter again makes no request and logs no analytics event.
        if (filter.equals(currentFilter)) {
            return;
        }
        currentFilter = filter;

        Bundle params = new Bundle();
        AnalyticsLogger.putSafeString("filter", filter, params);
        AnalyticsLogger.getInstance(requireContext())
                .logEventWithBundle("history_filter_selected", params);

        styleFilterInactive(filterAll);
        styleFilterInactive(filterDeposit);
        styleFilterInactive(filterWithdraw);

        // Any value other than "deposit" or "withdraw" highlights the All chip.
        TextView activeFilter = filterAll;
        switch (filter) {
            case "deposit":
                activeFilter = filterDeposit;
                break;
            case "withdraw":
                activeFilter = filterWithdraw;
                break;
            default:
                break;
        }
        activeFilter.setBackgroundResource(DrawableIds.bg_button_yellow);
        activeFilter.setTextColor(requireContext().getColor(ColorRes.black));

        // The list is reset to page 1 and emptied before the fresh load so rows of the new type
        // don't mix with the old ones.
        walletPage = 1;
        walletHasMore = true;
        transactionAdapter.items.clear();
        transactionAdapter.notifyDataSetChanged();
        loadTransactions(true);
    }

    public void styleFilterInactive(TextView tv) {
        tv.setBackgroundResource(DrawableIds.bg_card);
        tv.setTextColor(requireContext().getColor(ColorRes.text_secondary));
    }

    public void loadTransactions(boolean isFreshLoad) {
        User user = userSession.getUser();
        // No request when no user is stored or a wallet request is already running;
        // scroll-triggered calls also stop once walletHasMore is false.
        if (user == null || walletLoading) return;
        if (!isFreshLoad && !walletHasMore) return;

        String mobile = user.getMobile();
        String walletUrl = "";
        String baseUrl = prefs.preferences.getString("api_wallet", "");
        if (baseUrl != null && !baseUrl.trim().isEmpty() && mobile != null && !mobile.trim().isEmpty()) {
            String separator = baseUrl.contains("?") ? "&" : "?";
            // A blank filter falls back to "all"; a base without "?" becomes
            // base?mobile=...&page=1&limit=20&type=deposit.
            String type = currentFilter != null && !currentFilter.trim().isEmpty() ? currentFilter.trim() : "all";
            walletUrl = baseUrl + separator + "mobile=" + Uri.encode(mobile.trim()) + "&page=" + walletPage
                    + "&limit=20&type=" + Uri.encode(type);
        }
        // Without a stored endpoint or a non-blank mobile number, no request is made and
        // walletLoading is not set.
        if (walletUrl.isEmpty()) return;

        // Set before the request so scroll events arriving meanwhile don't start a second one.
        walletLoading = true;
        // A fresh load shows the full-list spinner and hides the empty text; a next-page load
        // shows only the smaller spinner below the list.
        if (isFreshLoad) {
            progressTransactions.setVisibility(View.VISIBLE);
            progressLoadMoreTransactions.setVisibility(View.GONE);
            emptyTransactionsText.setVisibility(View.GONE);
        } else {
            progressLoadMoreTransactions.setVisibility(View.VISIBLE);
        }

        HttpClient.fetchJson(walletUrl, new ApiResponseCallback(this, isFreshLoad, 0));
    }

    public static void showTransactionsError(HistoryFragment fragment, boolean isFreshLoad) {
        // A failed next-page load shows nothing; a failed fresh load shows the empty text with an
        // error message plus a toast.
        if (isFreshLoad) {
            fragment.emptyTransactionsText.setVisibility(View.VISIBLE);
            fragment.emptyTransactionsText.setText("Could not load transactions");
            Toast.makeText(fragment.requireContext(), "Failed to load transactions", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsLogger.getInstance(requireContext()).logScreenView(
                currentTab == TAB_TRANSACTIONS ? "HistoryTransactionsTab" : "HistoryQuizTab");

        // Both lists restart from page 1 each time the fragment resumes, dropping any rows loaded
        // before.
        walletPage = 1;
        walletHasMore = true;
        transactionAdapter.items.clear();
        transactionAdapter.notifyDataSetChanged();
        loadTransactions(true);

        historyPage = 1;
        historyHasMore = true;
        quizHistoryAdapter.clearItems();
        loadQuizHistory(true);
    }

    public void loadQuizHistory(boolean isFreshLoad) {
        User user = userSession.getUser();
        if (user == null || historyLoading) return;
        if (!isFreshLoad && !historyHasMore) return;

        String mobile = user.getMobile();
        String historyUrl = "";
        String baseUrl = prefs.preferences.getString("api_profile", "");
        if (baseUrl != null && !baseUrl.trim().isEmpty() && mobile != null && !mobile.trim().isEmpty()) {
            // Same form as the wallet URL without a type, e.g. base?mobile=...&page=1&limit=20.
            historyUrl = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "mobile=" + Uri.encode(mobile.trim())
                    + "&page=" + historyPage + "&limit=20";
        }
        if (historyUrl.isEmpty()) return;

        historyLoading = true;
        if (isFreshLoad) {
            progressQuizHistory.setVisibility(View.VISIBLE);
            progressLoadMoreQuiz.setVisibility(View.GONE);
            emptyQuizHistoryText.setVisibility(View.GONE);
        } else {
            progressLoadMoreQuiz.setVisibility(View.VISIBLE);
        }

        HttpClient.fetchJson(historyUrl, new ApiResponseCallback(this, isFreshLoad, 1));
    }

    public static void showQuizHistoryError(HistoryFragment fragment, boolean isFreshLoad) {
        // Unlike the transactions error, no toast is shown here.
        if (isFreshLoad) {
            fragment.emptyQuizHistoryText.setVisibility(View.VISIBLE);
            fragment.emptyQuizHistoryText.setText("Could not load quiz history");
        }
    }

    /**
     * Reads the "records" array using the type from WalletRecordListToken; a missing key or a
     * non-array value gives an empty list, and the result is never null.
     */
    public static List parseRecords(HistoryFragment fragment, JsonObject json) {
        Gson gson = new Gson();
        Type listType = new WalletRecordListToken().getType();
        if (json.has("records") && json.get("records").isJsonArray()) {
            List list = gson.fromJson(json.get("records"), listType);
            return list != null ? list : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * Same as parseRecords, for the "quiz_plays" array.
     */
    public static List parseQuizPlays(HistoryFragment fragment, JsonObject json) {
        Gson gson = new Gson();
        Type listType = new QuizPlayListToken().getType();
        if (json.has("quiz_plays") && json.get("quiz_plays").isJsonArray()) {
            List list = gson.fromJson(json.get("quiz_plays"), listType);
            return list != null ? list : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * A missing pagination object or has_more key counts as no more pages, which stops
     * scroll-triggered loading.
     */
    public static boolean parseHasMore(HistoryFragment fragment, JsonObject json) {
        if (json.has("pagination") && json.get("pagination").isJsonObject()) {
            JsonObject pagination = json.getAsJsonObject("pagination");
            if (pagination.has("has_more")) return pagination.get("has_more").getAsBoolean();
        }
        return false;
    }
}
