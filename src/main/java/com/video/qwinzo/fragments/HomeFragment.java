/*
 * Runs the home tab: a greeting and wallet balance taken from the stored session, a list of
 * quizzes for one date fetched over HTTP, four difficulty filter chips, an optional banner and a
 * deposit button. onViewCreated binds the views and sets today's date in India time. It also wires
 * click listeners and calls loadQuizzes, which sends its response to a HomeResponseCallback built
 * with this fragment. refreshQuizList is the one place that turns quizzes and selectedFilter into
 * what the adapter shows, so filter taps and resumes both go through it. selectedDate uses
 * yyyy-MM-dd in the Asia/Kolkata zone, and the date label and the request URL both read it in that
 * form.
 */
package com.video.qwinzo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.HomeBanner;
import com.video.qwinzo.models.QuizItem;
import com.video.qwinzo.models.User;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.ThreeArgRunnable;
import app.core.DrawableIds;
import app.core.HomeClickListener;
import app.core.HomeResponseCallback;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.QuizAdapter;
import app.core.QuizItemRankFunction;
import app.core.RecyclerViewUtil;
import app.core.ColorRes;
import app.core.SessionStore;
import app.core.StringResources;
import app.core.Tag;
import app.core.TaskRunnable;

/**
 * Fields are public, and each listener, callback and runnable built here receives this fragment,
 * so that state can be reached from those helpers.
 */
public class HomeFragment extends Fragment {

    /**
     * Set only when the host context implements Tag; otherwise it keeps its previous value.
     */
    public Tag listener;

    public TextView greetingText,
            walletBalanceText,
            emptyQuizzesText,
            quizDateText,
            bannerTitleText,
            bannerSubtitleText,
            filterAllButton,
            filterEasyButton,
            filterMediumButton,
            filterHardButton;
    public LinearLayout bannerContainer;
    public LinearLayout scrollContent;
    public RecyclerView quizList;
    public ProgressBar progressBar;
    public QuizAdapter quizAdapter;
    /**
     * Holds the full, unfiltered result set; refreshQuizList derives the visible list from it, and
     * onViewCreated skips the network load while it is non-empty.
     */
    public List<QuizItem> quizzes = new ArrayList<>();
    /**
     * Compared against the chip labels All, Easy, Medium and Hard; any other value highlights the
     * All chip but still filters by difficulty text.
     */
    public String selectedFilter = "All";
    /**
     * Holds yyyy-MM-dd in India time; when empty or blank, loadQuizzes sends the base URL with no
     * date parameter.
     */
    public String selectedDate = "";

    public SessionStore userSession;
    public PrefsManager prefs;
    /**
     * Kept on the fragment rather than the view, so the header fade and the animated deposit
     * button entry run only for the first view created.
     */
    public boolean headerAnimated;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Tag) {
            listener = (Tag) context;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession = new SessionStore(requireContext());
        prefs = new PrefsManager(requireContext());

        greetingText = view.findViewById(IdRes.tvGreeting);
        walletBalanceText = view.findViewById(IdRes.tvWalletBalance);
        emptyQuizzesText = view.findViewById(IdRes.tvEmptyQuizzes);
        bannerContainer = view.findViewById(IdRes.bannerContainer);
        scrollContent = view.findViewById(IdRes.homeScrollContent);
        bannerTitleText = view.findViewById(IdRes.tvBannerTitle);
        bannerSubtitleText = view.findViewById(IdRes.tvBannerSubtitle);
        quizList = view.findViewById(IdRes.rvQuizzes);
        progressBar = view.findViewById(IdRes.progressBar);
        filterAllButton = view.findViewById(IdRes.filterAll);
        filterEasyButton = view.findViewById(IdRes.filterEasy);
        filterMediumButton = view.findViewById(IdRes.filterMedium);
        filterHardButton = view.findViewById(IdRes.filterHard);
        quizDateText = view.findViewById(IdRes.btnQuizDate);
        View dateChip = view.findViewById(IdRes.dateFilterChip);
        // Today is taken as seen in India time, not the device zone, so near midnight a device
        // elsewhere can get a different day than its own calendar shows.
        selectedDate = createIstDateFormat().format(new Date());
        updateQuizDateLabel();
        dateChip.setOnClickListener(new HomeClickListener(this, 0));

        quizList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts empty; rows arrive later through setItems in refreshQuizList.
        quizAdapter = new QuizAdapter(new ArrayList<>(), this, this, this);
        quizList.setAdapter(quizAdapter);

        filterAllButton.setOnClickListener(new HomeClickListener(this, 3));
        filterEasyButton.setOnClickListener(new HomeClickListener(this, 4));
        filterMediumButton.setOnClickListener(new HomeClickListener(this, 5));
        filterHardButton.setOnClickListener(new HomeClickListener(this, 6));
        // Has to follow the findViewById calls above, because it restyles all four chips.
        highlightFilter(selectedFilter);

        // Uses the cached session user; onResume is where a fresh profile request is made.
        User user = userSession.getUser();
        if (user != null) {
            greetingText.setText("Hello, " + user.getName() + "!");
            showWalletBalance(user.getWalletBalance());
        }

        if (!headerAnimated) {
            AnimationUtil.fadeIn(200, view.findViewById(IdRes.homeHeaderCard));
            updateDepositFab(view, true);
            headerAnimated = true;
        } else {
            updateDepositFab(view, false);
        }

        view.findViewById(IdRes.walletChip).setOnClickListener(new HomeClickListener(this, 1));

        view.findViewById(IdRes.depositFab).setOnClickListener(new HomeClickListener(this, 2));

        // Skips the request when the fragment kept its list from an earlier view, for example
        // after coming back from the back stack.
        if (quizzes.isEmpty()) {
            loadQuizzes();
        }
    }

    /**
     * Logs an analytics event carrying the filter name, then restyles the chips and rebuilds the
     * list from the quizzes already loaded, without a new request.
     */
    public final void applyFilter(String filter) {
        selectedFilter = filter;
        Bundle args = new Bundle();
        AnalyticsLogger.putSafeString("filter", filter, args);
        AnalyticsLogger.getInstance(requireContext()).logEventWithBundle("home_filter_selected", args);
        highlightFilter(filter);
        refreshQuizList();
    }

    public final void loadQuizzes() {
        // Only the spinner stays visible while the request runs; refreshQuizList is what sets the
        // list and the empty text visible again.
        progressBar.setVisibility(View.VISIBLE);
        quizList.setVisibility(View.GONE);
        emptyQuizzesText.setVisibility(View.GONE);

        String baseUrl = prefs.preferences.getString("api_quiz_home", "");
        String url;
        // A missing or blank base leaves the URL empty. A blank date sends the base as it is.
        // Otherwise the trimmed date is URL-encoded and joined with & when the base already has a
        // query string, or with ? when it does not.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            url = "";
        } else if (selectedDate == null || selectedDate.trim().isEmpty()) {
            url = baseUrl;
        } else {
            // Append the selected date as a query parameter
            url = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "date=" + Uri.encode(selectedDate.trim());
        }
        // The callback receives this fragment; handling of the response lives in that class.
        HttpClient.request(url, new HomeResponseCallback(this, 0));
    }

    /**
     * Builds a new list on every call, so quizzes itself is never reordered or trimmed. With
     * filter Medium, an item whose difficulty is " medium " passes after trimming and a
     * case-insensitive compare, while an item with a null difficulty never passes.
     */
    public final void refreshQuizList() {
        List<QuizItem> filtered = new ArrayList<>();
        for (QuizItem quizItem : quizzes) {
            if ("All".equals(selectedFilter)) {
                filtered.add(quizItem);
                continue;
            }

            String difficulty = quizItem.getDifficulty();
            if (difficulty != null && selectedFilter.equalsIgnoreCase(difficulty.trim())) {
                filtered.add(quizItem);
            }
        }
        // Sorts ascending by the int key from QuizItemRankFunction; ArrayList sorting is stable,
        // so items with equal keys keep their load order.
        filtered.sort(Comparator.comparingInt(new QuizItemRankFunction()));
        quizAdapter.setItems(filtered);

        boolean hasQuizzes = !filtered.isEmpty();
        quizList.setVisibility(hasQuizzes ? View.VISIBLE : View.GONE);
        emptyQuizzesText.setVisibility(hasQuizzes ? View.GONE : View.VISIBLE);
        if (!hasQuizzes) {
            // Picks the message by cause: nothing was loaded at all, or quizzes were loaded but
            // none match the chosen difficulty.
            emptyQuizzesText.setText(quizzes.isEmpty()
                ? StringResources.no_quizzes_available
                : StringResources.no_quizzes_for_difficulty);
        }

        if (hasQuizzes) {
            // The layout animation runs only when there are rows to animate.
            RecyclerViewUtil.runLayoutAnimation(quizList);
        }
    }

    /**
     * Turns selectedDate from yyyy-MM-dd into dd MMM yyyy, with month names in the device locale.
     * Both formats use the same zone, so the day never shifts. If parsing fails the raw string is
     * shown, so the label is never left blank.
     */
    public final void updateQuizDateLabel() {
        if (quizDateText == null) {
            return;
        }
        try {
            java.util.Date parsed = createIstDateFormat().parse(selectedDate);
            DateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            displayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            quizDateText.setText(parsed == null ? selectedDate : displayFormat.format(parsed));
        } catch (Exception e) {
            quizDateText.setText(selectedDate);
        }
    }

    /**
     * A new instance on each call avoids sharing a SimpleDateFormat, which is not thread-safe;
     * Locale.US keeps the digits ASCII in the date string that goes into the URL.
     */
    public static SimpleDateFormat createIstDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format;
    }

    /**
     * Converts an India-time yyyy-MM-dd string to midnight UTC of the same calendar day. Parsing
     * alone gives midnight in India, which is 18:30 UTC on the previous day, because India is 5 h
     * 30 min ahead. Copying year, month and day into a cleared UTC calendar avoids that shift.
     * Throws ParseException on malformed input.
     */
    public static long dateToUtcMillis(String date) throws ParseException {
        java.util.Date parsed = createIstDateFormat().parse(date);
        Calendar source = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        source.setTime(parsed);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the hour, minute, second and millisecond, which set(year, month, day)
        // would otherwise leave at the current time.
        utc.clear();
        utc.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /**
     * Static and takes the fragment explicitly; returns early when the banner container has not
     * been bound.
     */
    public static void applyBanner(HomeFragment fragment, HomeBanner banner) {
        if (fragment.bannerContainer == null) {
            return;
        }

        // A null banner, a disabled banner or an empty title hides the whole container.
        if (banner == null || !banner.isEnabled() || TextUtils.isEmpty(banner.getTitle())) {
            fragment.bannerContainer.setVisibility(View.GONE);
            return;
        }

        fragment.bannerContainer.setVisibility(View.VISIBLE);
        fragment.bannerTitleText.setText(banner.getTitle());
        fragment.bannerSubtitleText.setText(TextUtils.isEmpty(banner.getSubtitle()) ? "" : banner.getSubtitle());
        // The subtitle line collapses when it is empty, so no blank gap follows the title.
        fragment.bannerSubtitleText.setVisibility(TextUtils.isEmpty(banner.getSubtitle()) ? View.GONE : View.VISIBLE);

        // Draws a rectangle with 10 dp corners in the banner colour, e.g. 20 px corners at density
        // 2. Any failure to parse the colour, including a null or unrecognised string, falls back
        // to the yellow drawable.
        try {
            int color = Color.parseColor(banner.getBackgroundColor());
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, fragment.getResources().getDisplayMetrics());
            android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
            d.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
            d.setCornerRadius(radius);
            d.setColor(color);
            fragment.bannerContainer.setBackground(d);
        } catch (Exception e) {
            fragment.bannerContainer.setBackgroundResource(DrawableIds.bg_button_yellow);
        }

        // Black stays in effect when the text colour is missing or cannot be parsed, and it is
        // applied to both the title and the subtitle.
        int textColor = Color.BLACK;
        try {
            textColor = Color.parseColor(banner.getTextColor());
        } catch (Exception ignored) {
        }
        fragment.bannerTitleText.setTextColor(textColor);
        fragment.bannerSubtitleText.setTextColor(textColor);

        AnimationUtil.fadeIn(250, fragment.bannerContainer);
    }

    /**
     * All four chips are reset first, so only one stays highlighted. Any value other than Easy,
     * Medium or Hard, including All, selects the All chip.
     */
    public final void highlightFilter(String filter) {
        styleInactiveFilter(filterAllButton);
        styleInactiveFilter(filterEasyButton);
        styleInactiveFilter(filterMediumButton);
        styleInactiveFilter(filterHardButton);

        TextView activeFilter;
        switch (filter) {
            case "Easy":
                activeFilter = filterEasyButton;
                break;
            case "Medium":
                activeFilter = filterMediumButton;
                break;
            case "Hard":
                activeFilter = filterHardButton;
                break;
            default:
                activeFilter = filterAllButton;
                break;
        }

        activeFilter.setBackgroundResource(DrawableIds.bg_button_yellow);
        activeFilter.setTextColor(requireContext().getColor(ColorRes.black));
    }

    public final void styleInactiveFilter(TextView textView) {
        textView.setBackgroundResource(DrawableIds.bg_card);
        textView.setTextColor(requireContext().getColor(ColorRes.text_secondary));
    }

    /**
     * Repaints the balance from the cached user at once, then asks the profile endpoint for fresh
     * data, with the mobile number as a query parameter. If quizzes are already loaded, the list
     * is re-filtered so it matches selectedFilter.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance(requireContext()).logScreenView("HomeTab");
        User user = userSession.getUser();
        if (user != null) {
            showWalletBalance(user.getWalletBalance());
        }
        User currentUser = userSession.getUser();
        if (currentUser != null) {
            HttpClient.request(prefs.preferences.getString("api_profile", "") + "?mobile=" + currentUser.getMobile(),
                    new HomeResponseCallback(this, 1));
        }
        if (quizAdapter != null && !quizzes.isEmpty()) {
            refreshQuizList();
        }
    }

    /**
     * Multiplies by the display density, e.g. 16 dp at density 2.75 gives 44 px; callers truncate
     * the result to int.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Bottom padding becomes 16 dp when the deposit button is turned off by preference, is missing
     * or is GONE. Otherwise the padding is left to a task posted on that button.
     */
    public final void updateScrollPadding(View view) {
        if (scrollContent == null) {
            // Rebinds from the given view if the field is still unset.
            scrollContent = view.findViewById(IdRes.homeScrollContent);
        }
        if (scrollContent == null) {
            return;
        }

        int basePadding = (int) dpToPx(16);
        if (!prefs.preferences.getBoolean("show_deposit_button_in_home", true)) {
            setScrollBottomPadding(basePadding);
            return;
        }

        View depositFab = view.findViewById(IdRes.depositFab);
        if (depositFab == null || depositFab.getVisibility() == View.GONE) {
            setScrollBottomPadding(basePadding);
            return;
        }

        // post puts the task on the UI thread's queue instead of running it inside this call.
        depositFab.post(new TaskRunnable(13, this, depositFab));
    }

    /**
     * Only the bottom edge changes; the other three paddings are read back and kept.
     */
    public final void setScrollBottomPadding(int bottomPadding) {
        scrollContent.setPadding(
                scrollContent.getPaddingLeft(),
                scrollContent.getPaddingTop(),
                scrollContent.getPaddingRight(),
                bottomPadding);
    }

    /**
     * Shows or hides the deposit button according to the show_deposit_button_in_home preference,
     * which defaults to true, and keeps the scroll padding in step with its visibility.
     */
    public final void updateDepositFab(View view, boolean animateShow) {
        View depositFab = view.findViewById(IdRes.depositFab);
        if (depositFab == null) {
            return;
        }

        if (!prefs.preferences.getBoolean("show_deposit_button_in_home", true)) {
            // Any running animation on the button is stopped before it is hidden.
            depositFab.animate().cancel();
            depositFab.setVisibility(View.GONE);
            // Padding is recomputed after hiding, so the 16 dp base applies.
            updateScrollPadding(view);
            return;
        }

        updateScrollPadding(view);

        // The animated entry is posted to a ThreeArgRunnable, and this branch returns without
        // updating padding again.
        if (animateShow) {
            View animateView = view.findViewById(IdRes.depositFab);
            if (animateView != null) {
                animateView.post(new ThreeArgRunnable(this, animateView, view, 7));
            }
            return;
        }

        View staticView = view.findViewById(IdRes.depositFab);
        if (staticView != null) {
            staticView.setVisibility(View.VISIBLE);
            // Resets alpha and translation, so a view left partway through an earlier animation
            // appears fully in place.
            staticView.setAlpha(1f);
            staticView.setTranslationY(0f);
            // Called again now that the button is VISIBLE, so the padding path that accounts for
            // the button is taken.
            updateScrollPadding(view);
        }
    }

    /**
     * Rounds to whole rupees, e.g. 149.6 shows as ₹150.
     */
    public final void showWalletBalance(double balance) {
        if (walletBalanceText != null) {
            walletBalanceText.setText("₹" + String.format("%.0f", balance));
        }
    }


}
