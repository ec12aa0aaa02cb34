/*
 * Shows a paged list of the people who joined one quiz inside a bottom sheet dialog, opened
 * through show, which stores the quiz as a serializable argument. onCreate reads the quiz back,
 * onStart sizes the sheet to most of the screen and expands it, and onViewCreated binds the
 * header, sets up the list and requests page 1. The paging state (currentPage, loading, hasMore)
 * and several views are shared with LeaderboardResponseHandler and ParticipantsScrollListener
 * through the static accessors at the end, which let those classes read and update private
 * members. loadParticipants sets loading before each request and only finishLoading clears it, so
 * every response path must call finishLoading or no further page can be requested.
 */
package com.video.qwinzo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.video.qwinzo.adapters.QuizParticipantAdapter;
import com.video.qwinzo.models.QuizItem;

import app.core.AnimationUtil;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.LeaderboardResponseHandler;
import app.core.ParticipantsScrollListener;
import app.core.HttpClient;
import app.core.PrefsManager;
import app.core.StringResources;
import app.core.StyleResources;

/**
 * Bottom sheet listing quiz participants.
 */
public class QuizParticipantsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bundle key shared by show and onCreate; if the two ever differ, the quiz reads back as null
     * and onViewCreated dismisses the sheet.
     */
    private static final String ARG_QUIZ = "quiz";

    private QuizParticipantAdapter adapter;
    private QuizItem quiz;
    private PrefsManager apiConfig;

    private ProgressBar progressBar;
    private ProgressBar loadMoreBar;
    private TextView tvEmpty;
    private TextView tvJoinedCount;
    private View dotJoined;

    /**
     * Starts at 1 to match the first request made in onViewCreated; outside this class it is read
     * and changed only through getCurrentPage and setCurrentPage.
     */
    private int currentPage = 1;
    /**
     * Set in loadParticipants before a request is sent and cleared only by finishLoading, so a
     * second call made while a request is in flight does nothing.
     */
    private boolean loading = false;
    /**
     * Starts true and is read and written only through the hasMore and setHasMore accessors below.
     */
    private boolean hasMore = true;

    /**
     * The quiz goes into the fragment arguments rather than a field, so the framework can hand it
     * back if it recreates the fragment; the tag names this sheet in the fragment manager.
     */
    public static void show(@NonNull FragmentManager fragmentManager, QuizItem quiz) {
        QuizParticipantsBottomSheet sheet = new QuizParticipantsBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUIZ, quiz);
        sheet.setArguments(args);
        sheet.show(fragmentManager, "quiz_participants");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the sheet was built without show; quiz then stays null
        // and onViewCreated closes the sheet.
        if (getArguments() != null) {
            quiz = (QuizItem) getArguments().getSerializable(ARG_QUIZ);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so the theme given here applies to the dialog
        // that will host the inflated layout.
        BottomSheetDialog dialog =
                new BottomSheetDialog(requireContext(), StyleResources.Theme_Qwinzo_BottomSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(LayoutRes.bottom_sheet_quiz_participants, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because by then the dialog exists and holds its
        // design_bottom_sheet container.
        expandBottomSheet();
    }

    private void expandBottomSheet() {
        Dialog dialog = getDialog();
        // If the dialog or its container is not there, the method returns and the sheet keeps its
        // default size and state.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        FrameLayout bottomSheet =
                ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Skipping the collapsed state means dragging down from expanded hides the sheet instead
        // of stopping at a peek height.
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(true);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        // Example: on a screen 2000 pixels tall the sheet is set to (int) (2000 * 0.88) = 1760
        // pixels.
        params.height = (int) (screenHeight * 0.88f);
        bottomSheet.setLayoutParams(params);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every binding below reads from quiz, so without one the sheet closes before any view is
        // looked up.
        if (quiz == null) {
            dismiss();
            return;
        }

        apiConfig = new PrefsManager(requireContext());

        progressBar = view.findViewById(IdRes.progressBar);
        loadMoreBar = view.findViewById(IdRes.loadMoreBar);
        tvEmpty = view.findViewById(IdRes.tvEmpty);
        tvJoinedCount = view.findViewById(IdRes.tvJoinedCount);
        dotJoined = view.findViewById(IdRes.dotJoined);
        RecyclerView rvParticipants = view.findViewById(IdRes.rvParticipants);
        TextView tvQuizTitle = view.findViewById(IdRes.tvQuizTitle);
        TextView tvEntryFee = view.findViewById(IdRes.tvEntryFee);
        TextView tvCategory = view.findViewById(IdRes.tvCategory);
        TextView tvSheetTitle = view.findViewById(IdRes.tvSheetTitle);
        View metaRow = view.findViewById(IdRes.metaRow);
        ImageView btnClose = view.findViewById(IdRes.btnClose);

        tvQuizTitle.setText(quiz.getTitle());
        tvEntryFee.setText(getString(StringResources.participants_entry_fee, quiz.getEntryFee()));
        tvCategory.setText(quiz.getCategory());
        // Starts from the count carried by the quiz; setParticipantsCount can replace it later.
        bindJoinedCount(quiz.getParticipants());
        btnClose.setOnClickListener(v -> closeSheet());

        adapter = new QuizParticipantAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        rvParticipants.setLayoutManager(lm);
        rvParticipants.setAdapter(adapter);
        // With no item animator, appended pages appear without change animations.
        rvParticipants.setItemAnimator(null);

        // The listener gets the sheet and the layout manager; it reaches the paging state through
        // the static accessors below.
        rvParticipants.addOnScrollListener(new ParticipantsScrollListener(this, lm));

        // Entrance animations run top to bottom, the first argument rising 0, 80, 140, 200 from
        // title to list.
        AnimationUtil.fadeIn(0, tvSheetTitle);
        AnimationUtil.slideUp(80, tvQuizTitle);
        AnimationUtil.slideUp(140, metaRow);
        AnimationUtil.slideUp(200, rvParticipants);

        // The first page is loaded as a refresh, which shows the main spinner and hides the empty
        // view.
        loadParticipants(1, true);
    }

    private void closeSheet() {
        dismiss();
    }

    /**
     * refresh picks which spinner shows: progressBar for a first or reloaded list, loadMoreBar for
     * a further page; page and refresh are handed on to the response handler.
     */
    private void loadParticipants(int page, boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (refresh) {
            progressBar.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            loadMoreBar.setVisibility(View.VISIBLE);
        }

        // Relies on apiConfig, which is only created in onViewCreated, so this must not run before
        // it.
        HttpClient.fetchJson(apiConfig.buildParticipantsRequest(page, quiz.getId(), null),
                new LeaderboardResponseHandler(this, refresh, page, 1));
    }

    private void bindJoinedCount(int participants) {
        // When the quiz hides its count, dot and text are both hidden here and updateJoinedCount
        // later leaves them alone.
        if (!quiz.isShowParticipantsCount()) {
            dotJoined.setVisibility(View.GONE);
            tvJoinedCount.setVisibility(View.GONE);
            return;
        }
        dotJoined.setVisibility(View.VISIBLE);
        tvJoinedCount.setVisibility(View.VISIBLE);
        tvJoinedCount.setText(getString(StringResources.participants_screen_subtitle, participants));
    }

    /**
     * Changes only the text; visibility is decided once by bindJoinedCount and the same show-count
     * flag keeps the two in step.
     */
    private void updateJoinedCount(int count) {
        if (!quiz.isShowParticipantsCount()) {
            return;
        }
        tvJoinedCount.setText(getString(StringResources.participants_screen_subtitle, count));
    }

    // ── Static entry points for LeaderboardResponseHandler, ParticipantsScrollListener and
    // ViewClickDispatcher ──

    public static void onViewClicked(QuizParticipantsBottomSheet sheet, View view) { sheet.closeSheet(); }
    /**
     * Always requests as a non-refresh page, so the bottom loadMoreBar shows rather than the main
     * spinner.
     */
    public static void loadPage(QuizParticipantsBottomSheet sheet, int page) { sheet.loadParticipants(page, false); }
    /**
     * The only place loading is reset; if a response path skips it, loadParticipants ignores every
     * later call.
     */
    public static void finishLoading(QuizParticipantsBottomSheet sheet) { sheet.loading = false; }
    public static QuizItem getQuiz(QuizParticipantsBottomSheet sheet) { return sheet.quiz; }
    public static void setParticipantsCount(QuizParticipantsBottomSheet sheet, int count) { sheet.updateJoinedCount(count); }
    public static QuizParticipantAdapter getAdapter(QuizParticipantsBottomSheet sheet) { return sheet.adapter; }
    public static ProgressBar getProgressBar(QuizParticipantsBottomSheet sheet) { return sheet.progressBar; }
    public static ProgressBar getLoadMoreBar(QuizParticipantsBottomSheet sheet) { return sheet.loadMoreBar; }
    public static TextView getEmptyView(QuizParticipantsBottomSheet sheet) { return sheet.tvEmpty; }
    public static int getCurrentPage(QuizParticipantsBottomSheet sheet) { return sheet.currentPage; }
    public static void setCurrentPage(QuizParticipantsBottomSheet sheet, int page) { sheet.currentPage = page; }
    public static void setHasMore(QuizParticipantsBottomSheet sheet, boolean hasMore) { sheet.hasMore = hasMore; }
    public static boolean isLoading(QuizParticipantsBottomSheet sheet) { return sheet.loading; }
    public static boolean hasMore(QuizParticipantsBottomSheet sheet) { return sheet.hasMore; }
}
