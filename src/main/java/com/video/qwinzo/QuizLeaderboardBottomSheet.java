/*
 * Shows a quiz's leaderboard in a bottom sheet that opens at 92% of the screen height and loads
 * its rows one page at a time. The host calls show(), which packs the quiz and user strings into
 * arguments that onCreate reads back. onViewCreated binds views, chains a header adapter ahead of
 * the row adapter in one RecyclerView and requests page 1. Replies, header binding and scroll
 * paging are handled by outside handler and listener classes. They reach this sheet's private
 * state only through the static entry points at the end. The loading flag keeps requests from
 * overlapping, and contentRevealed makes the first reveal happen once.
 */
package com.video.qwinzo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.video.qwinzo.adapters.QuizLeaderboardAdapter;
import com.video.qwinzo.adapters.QuizLeaderboardHeaderAdapter;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.QuizParticipantItem;
import com.video.qwinzo.ui.ParticleOverlayView;

import java.util.ArrayList;
import java.util.List;

import app.core.AbstractSetUtil;
import app.core.AnimationUtil;
import app.core.HttpClient;
import app.core.LeaderboardHeaderListener;
import app.core.LeaderboardResponseHandler;
import app.core.LeaderboardScrollListener;
import app.core.PrefsManager;

public class QuizLeaderboardBottomSheet extends BottomSheetDialogFragment {

    /**
     * Argument keys shared by show() and onCreate; renaming one without the other leaves the
     * fields at their defaults.
     */
    private static final String ARG_QUIZ      = "quiz";
    private static final String ARG_MOBILE    = "mobile";
    private static final String ARG_USER_NAME = "user_name";

    // ── Views ────────────────────────────────────────────────────────────────
    private ProgressBar              initialLoading;
    private TextView                 tvLoadingLabel;
    private View                     contentContainer;
    private ProgressBar              progressBar;
    private ProgressBar              loadMoreBar;
    private TextView                 tvEmpty;
    private TextView                 tvSheetTitle;
    private TextView                 tvQuizTitle;
    private View                     headerDivider;
    private View                     userFooter;
    private View                     podiumContainer;
    private View                     podiumFirst;
    private View                     podiumSecond;
    private View                     podiumThird;
    private ParticleOverlayView      particleOverlay;

    // ── State ────────────────────────────────────────────────────────────────
    private QuizLeaderboardAdapter        adapter;
    private QuizLeaderboardHeaderAdapter  headerAdapter;
    /**
     * Starts at 1 to match the first request; it is read and written only through getCurrentPage
     * and setCurrentPage.
     */
    private int                           currentPage = 1;
    /**
     * True while a request is in flight; only onLoadFailed or finishLoading clear it, and until
     * then every loadLeaderboard call is dropped.
     */
    private boolean                       loading     = false;
    private boolean                       hasMore     = true;
    /**
     * Once true, later full reloads no longer bring back the initial loader, and revealContent
     * does nothing.
     */
    private boolean                       contentRevealed = false;

    private QuizItem   quiz;
    private String     userMobile;
    private String     userName;
    private PrefsManager apiConfig;

    // ── Factory ──────────────────────────────────────────────────────────────

    /**
     * Create and show the sheet.
     *
     * @param fragmentManager  {@code getSupportFragmentManager()}
     * @param quiz             the quiz to show the leaderboard for
     * @param userMobile       logged-in user's mobile
     * @param userName         logged-in user's name
     */
    public static void show(@NonNull FragmentManager fragmentManager,
                            QuizItem quiz,
                            String userMobile,
                            String userName) {
        QuizLeaderboardBottomSheet sheet = new QuizLeaderboardBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUIZ, quiz);
        // Nulls become empty strings so onCreate and the URL builder get a non-null mobile and
        // name.
        args.putString(ARG_MOBILE, userMobile != null ? userMobile : "");
        args.putString(ARG_USER_NAME, userName != null ? userName : "");
        sheet.setArguments(args);
        sheet.show(fragmentManager, "quiz_leaderboard");
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read again on every creation, including recreation, since the fields
        // themselves are not saved.
        if (getArguments() != null) {
            quiz       = (QuizItem) getArguments().getSerializable(ARG_QUIZ);
            userMobile = getArguments().getString(ARG_MOBILE, "");
            userName   = getArguments().getString(ARG_USER_NAME, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.Theme_Qwinzo_BottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_quiz_leaderboard, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expand the sheet to 92% of the screen height
        expandBottomSheet();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a quiz the sheet dismisses before binding views or sending a request, so the
        // code below can assume quiz is non-null.
        if (quiz == null) { dismiss(); return; }

        apiConfig = new PrefsManager(requireContext());

        // ── Bind views ────────────────────────────────────────────────────
        initialLoading    = view.findViewById(R.id.initialLoading);
        tvLoadingLabel    = view.findViewById(R.id.tvLoadingLabel);
        contentContainer  = view.findViewById(R.id.contentContainer);
        progressBar       = view.findViewById(R.id.progressBar);
        loadMoreBar       = view.findViewById(R.id.loadMoreBar);
        tvEmpty           = view.findViewById(R.id.tvEmpty);
        userFooter        = view.findViewById(R.id.userFooter);
        particleOverlay   = view.findViewById(R.id.particleOverlay);

        // Reveal-state: content is hidden, only the initial loader shows
        contentContainer.setVisibility(View.GONE);
        // Content stays hidden behind the initial loader until revealContent runs, on success or
        // on failure.
        initialLoading.setVisibility(View.VISIBLE);
        tvLoadingLabel.setVisibility(View.VISIBLE);

        // ── RecyclerView + Header Adapter ──────────────────────────────────
        RecyclerView rv = view.findViewById(R.id.rvLeaderboard);
        adapter = new QuizLeaderboardAdapter();

        headerAdapter = new QuizLeaderboardHeaderAdapter();
        // Only the title is set here; the header's own views are bound later through bindHeaders,
        // which is why podium data may have to wait.
        headerAdapter.setQuizTitle(quiz.getTitle());
        headerAdapter.setListener(new LeaderboardHeaderListener(this));

        LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        rv.setLayoutManager(lm);
        // The header adapter's items come before the leaderboard rows in a single list.
        rv.setAdapter(new ConcatAdapter(headerAdapter, adapter));
        // With no item animator, appended or replaced pages show up without change animations.
        rv.setItemAnimator(null);

        // The listener gets this sheet and the layout manager; loadPage below is the entry that
        // appends a page without clearing.
        rv.addOnScrollListener(new LeaderboardScrollListener(this, lm));

        // ── Load first page ────────────────────────────────────────────────
        loadLeaderboard(1, true);
    }

    // ── Load ─────────────────────────────────────────────────────────────────

    private void loadLeaderboard(int page, boolean clearList) {
        // A second call while one is in flight, for example page 2 asked twice, is ignored rather
        // than queued.
        if (loading) return;
        loading = true;

        // A full reload shows the initial loader only before the first reveal and hides any old
        // empty or error text; an append shows the bottom load-more bar instead.
        if (clearList) {
            if (!contentRevealed) {
                initialLoading.setVisibility(View.VISIBLE);
                tvLoadingLabel.setVisibility(View.VISIBLE);
            }
            tvEmpty.setVisibility(View.GONE);
        } else {
            loadMoreBar.setVisibility(View.VISIBLE);
        }

        String url = apiConfig.buildLeaderboardUrl(page, quiz.getId(), userMobile);

        // The clearList flag and page number go to the handler with the sheet; everything after
        // the reply runs outside this class.
        HttpClient.fetchJson(url, new LeaderboardResponseHandler(this, clearList, page, 0));
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Podium winners received before the header views were bound. */
    @Nullable private List<QuizParticipantItem> pendingPodiumWinners;

    /**
     * A non-null podiumFirst means bindHeaderViews has run; until then the winners are parked, and
     * a later call replaces any earlier parked list.
     */
    private void schedulePodiumBind(List<QuizParticipantItem> winners) {
        if (podiumFirst != null) {
            applyPodium(winners);
        } else {
            pendingPodiumWinners = winners;
        }
    }

    private void applyPodium(List<QuizParticipantItem> winners) {
        // A null list is treated as empty so all three slots are still bound. With two winners,
        // index 1 goes to the second slot, index 0 to the first, and the third slot gets null.
        if (winners == null) { winners = new ArrayList<>(); }
        // Slots are bound in the order 2nd, 1st, 3rd
        QuizParticipantItem second = winners.size() > 1 ? winners.get(1) : null;
        QuizParticipantItem first  = winners.size() > 0 ? winners.get(0) : null;
        QuizParticipantItem third  = winners.size() > 2 ? winners.get(2) : null;
        AbstractSetUtil.bindPodiumSlot(podiumSecond, second, 2);
        AbstractSetUtil.bindPodiumSlot(podiumFirst,  first,  1);
        AbstractSetUtil.bindPodiumSlot(podiumThird,  third,  3);
    }

    /**
     * Binds the header and podium-slot view references from the given root.
     */
    private void bindHeaderViews(@NonNull View root) {
        // These views live inside the header item, not the sheet root. After this runs,
        // schedulePodiumBind applies winners at once, but a parked list is not applied here.
        tvSheetTitle     = root.findViewById(R.id.tvSheetTitle);
        tvQuizTitle      = root.findViewById(R.id.tvQuizTitle);
        headerDivider    = root.findViewById(R.id.headerDivider);
        podiumContainer  = root.findViewById(R.id.podiumContainer);
        podiumFirst      = root.findViewById(R.id.podiumFirst);
        podiumSecond     = root.findViewById(R.id.podiumSecond);
        podiumThird      = root.findViewById(R.id.podiumThird);
    }

    /**
     * Clears the loading flag, hides both bars, reveals the content if needed, shows the error
     * text in the empty view and hides the podium. requireContext throws if the sheet is no longer
     * attached.
     */
    private void onLoadFailed() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        loadMoreBar.setVisibility(View.GONE);
        revealContent();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.leaderboard_error);
        headerAdapter.setPodiumVisible(false);
        Toast.makeText(requireContext(), R.string.leaderboard_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Plays the staggered header reveal.
     * Order: 0ms sheet title → 80ms quiz title → 120ms podium → 180ms divider.
     */
    private void playHeaderRevealAnimation() {
        // Header views are not bound yet, so no animation plays; animateHeaderReveal can run it
        // again later.
        if (tvSheetTitle == null) return;
        // Header row: simple alpha fade-in.
        AnimationUtil.fadeIn(/*startDelay=*/0, tvSheetTitle);
        AnimationUtil.slideUp(80, tvQuizTitle);
        AnimationUtil.fadeIn(/*startDelay=*/120, podiumContainer);
        AnimationUtil.fadeIn(/*startDelay=*/180, headerDivider);
    }

    private void revealContent() {
        // Makes the particle burst and header animation play at most once per sheet instance.
        if (contentRevealed) return;
        contentRevealed = true;
        initialLoading.setVisibility(View.GONE);
        tvLoadingLabel.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        particleOverlay.playRevealBurst();
        playHeaderRevealAnimation();
    }

    /** Expands the bottom sheet to 92% of the screen height. */
    private void expandBottomSheet() {
        Dialog dialog = getDialog();
        // Returns quietly when there is no dialog yet or it is not a bottom sheet dialog.
        if (!(dialog instanceof BottomSheetDialog)) return;
        FrameLayout sheet = ((BottomSheetDialog) dialog)
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Without the Material sheet container, the sheet keeps its default height and state.
        if (sheet == null) return;
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        // Skipping the collapsed state means dragging down dismisses the sheet instead of leaving
        // it half open.
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(true);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // 0.92 of the screen height
        float targetPx = screenHeight * 0.92f;

        // Apply it
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // The cast truncates: on a 2400 px screen the target is 2208.0, so the height is 2208; on
        // 1999 px it is 1839.08, so the height is 1839.
        lp.height = (int) targetPx;
        sheet.setLayoutParams(lp);
        // Expand to this height
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    // ── Static entry points for LeaderboardResponseHandler and the header and scroll listeners ──

    public static void loadPage(QuizLeaderboardBottomSheet sheet, int page) { sheet.loadLeaderboard(page, false); }
    /**
     * Clears only the flag; hiding the bars and revealing the content are left to the caller.
     */
    public static void finishLoading(QuizLeaderboardBottomSheet sheet) { sheet.loading = false; }
    public static void handleLoadFailure(QuizLeaderboardBottomSheet sheet) { sheet.onLoadFailed(); }
    public static void showContent(QuizLeaderboardBottomSheet sheet) { sheet.revealContent(); }
    public static void bindPodium(QuizLeaderboardBottomSheet sheet, ArrayList<QuizParticipantItem> winners) { sheet.schedulePodiumBind(winners); }
    public static void bindHeaders(QuizLeaderboardBottomSheet sheet, View root) { sheet.bindHeaderViews(root); }
    /**
     * Skips the podiumFirst check, so it binds with whatever podium views are set, which are null
     * before bindHeaders.
     */
    public static void applyPodiumWinners(QuizLeaderboardBottomSheet sheet, List<QuizParticipantItem> winners) { sheet.applyPodium(winners); }
    /**
     * Paired with getPendingPodiumWinners so a parked list can be read, applied and then dropped.
     */
    public static void clearPendingPodiumWinners(QuizLeaderboardBottomSheet sheet) { sheet.pendingPodiumWinners = null; }
    public static void animateHeaderReveal(QuizLeaderboardBottomSheet sheet) { sheet.playHeaderRevealAnimation(); }
    public static List<QuizParticipantItem> getPendingPodiumWinners(QuizLeaderboardBottomSheet sheet) { return sheet.pendingPodiumWinners; }
    public static QuizLeaderboardAdapter getAdapter(QuizLeaderboardBottomSheet sheet) { return sheet.adapter; }
    public static QuizLeaderboardHeaderAdapter getHeaderAdapter(QuizLeaderboardBottomSheet sheet) { return sheet.headerAdapter; }
    public static ProgressBar getProgressBar(QuizLeaderboardBottomSheet sheet) { return sheet.progressBar; }
    public static ProgressBar getLoadMoreBar(QuizLeaderboardBottomSheet sheet) { return sheet.loadMoreBar; }
    public static TextView getEmptyView(QuizLeaderboardBottomSheet sheet) { return sheet.tvEmpty; }
    public static View getUserRankView(QuizLeaderboardBottomSheet sheet) { return sheet.userFooter; }
    public static String getCurrentUserName(QuizLeaderboardBottomSheet sheet) { return sheet.userName; }
    public static int getCurrentPage(QuizLeaderboardBottomSheet sheet) { return sheet.currentPage; }
    /**
     * Only stores the page number; it does not start a load.
     */
    public static void setCurrentPage(QuizLeaderboardBottomSheet sheet, int page) { sheet.currentPage = page; }
    /**
     * Only stored here and read by hasMore(); loadLeaderboard itself never checks it.
     */
    public static void setHasMore(QuizLeaderboardBottomSheet sheet, boolean hasMore) { sheet.hasMore = hasMore; }
    public static boolean isLoading(QuizLeaderboardBottomSheet sheet) { return sheet.loading; }
    public static boolean hasMore(QuizLeaderboardBottomSheet sheet) { return sheet.hasMore; }
    public static boolean isContentRevealed(QuizLeaderboardBottomSheet sheet) { return sheet.contentRevealed; }
}
