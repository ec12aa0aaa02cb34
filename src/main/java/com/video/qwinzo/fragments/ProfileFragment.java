/*
 * Runs the profile tab: user details from the stored session, fixed menu rows for help and policy
 * screens, an optional share row and a list of extra setting rows built at runtime from saved
 * preferences. onViewCreated creates the session and preference helpers and binds everything from
 * the cached user. onResume runs after that; it requests fresh profile data and passes the
 * response to a ResponseHandler built with this fragment. Each fixed or share menu row gets a
 * ProfileLinkClickListener that carries an action name and the Runnable to run.
 */
package com.video.qwinzo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.video.qwinzo.models.SettingOption;
import com.video.qwinzo.models.User;

import app.core.ActionClickListener;
import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.InfoNavigationRunnable;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.ProfileLinkClickListener;
import app.core.ResponseHandler;
import app.core.SessionStore;
import app.core.StringResources;
import app.core.TaskRunnable;
import app.core.ViewClickDispatcher;

public class ProfileFragment extends Fragment {

    public SessionStore userSession;
    public PrefsManager prefs;
    /**
     * Kept on the fragment rather than the view, so the avatar, name and mobile entrance
     * animations play only for the first view created.
     */
    public boolean animated;


    /**
     * Static, so it works with any set of TextViews. The avatar shows the uppercased first letter
     * of the name, e.g. a name starting with lowercase k gives K, or U for an empty name. The
     * balance keeps two decimals while total won is rounded to whole rupees. Joined keeps only the
     * text before the first space of createdAt, so a date-time value shows just its date part, or
     * a dash when it is null.
     */
    public static void bindUserDetails(User user,
                                TextView avatar,
                                TextView name,
                                TextView mobile,
                                TextView age,
                                TextView balance,
                                TextView quizzesPlayed,
                                TextView totalWon,
                                TextView joined) {
        avatar.setText(user.getName().isEmpty() ? "U" : String.valueOf(user.getName().charAt(0)).toUpperCase());
        name.setText(user.getName());
        mobile.setText("+91 " + user.getMobile());
        age.setText(String.valueOf(user.getAge()));
        balance.setText("₹" + String.format("%.2f", user.getWalletBalance()));
        quizzesPlayed.setText(String.valueOf(user.getTotalQuizPlayed()));
        totalWon.setText("₹" + String.format("%.0f", user.getTotalWon()));
        joined.setText(user.getCreatedAt() != null
                ? user.getCreatedAt().split(" ")[0]
                : "-");
    }

    /**
     * Fills a menu row's icon, title and subtitle from resource ids and always makes the subtitle
     * visible; the click listener receives the action name together with onClick.
     */
    public final void setupMenuItem(View menuView, int iconResId, int titleResId, int subtitleResId, String action, Runnable onClick) {
        ImageView icon = menuView.findViewById(IdRes.iconMenu);
        TextView title = menuView.findViewById(IdRes.tvMenuTitle);
        TextView subtitle = menuView.findViewById(IdRes.tvMenuSubtitle);
        icon.setImageResource(iconResId);
        title.setText(titleResId);
        subtitle.setText(subtitleResId);
        subtitle.setVisibility(View.VISIBLE);
        menuView.setOnClickListener(new ProfileLinkClickListener(this, action, onClick));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_profile, container, false);
    }

    /**
     * userSession and prefs are created in onViewCreated, which runs earlier in the lifecycle; the
     * getView check skips the request when there is no view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance(requireContext()).logScreenView("ProfileTab");
        User user = userSession.getUser();
        if (user != null && getView() != null) {
            HttpClient.request(prefs.preferences.getString("api_profile", "") + "?mobile=" + user.getMobile(),
                    new ResponseHandler(this, 11));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession = new SessionStore(requireContext());
        prefs = new PrefsManager(requireContext());

        User user = userSession.getUser();
        // Without a session user, nothing is bound and no listeners or menu rows are set up.
        if (user == null) return;

        TextView avatar = view.findViewById(IdRes.tvAvatar);
        TextView name = view.findViewById(IdRes.tvName);
        TextView mobile = view.findViewById(IdRes.tvMobile);
        TextView age = view.findViewById(IdRes.tvAge);
        TextView balance = view.findViewById(IdRes.tvBalance);
        TextView quizzesPlayed = view.findViewById(IdRes.tvQuizzesPlayed);
        TextView totalWon = view.findViewById(IdRes.tvTotalWon);
        TextView joined = view.findViewById(IdRes.tvJoined);
        View logoutBtn = view.findViewById(IdRes.btnLogout);

        bindUserDetails(user, avatar, name, mobile, age, balance, quizzesPlayed, totalWon, joined);

        if (!animated) {
            AnimationUtil.slideIn(200, avatar);
            AnimationUtil.fadeIn(400, name);
            AnimationUtil.scaleIn(500, mobile);
            animated = true;
        }

        logoutBtn.setOnClickListener(new ViewClickDispatcher(this, 4));

        View shareAppItem = view.findViewById(IdRes.menuShareApp);
        View shareAppDivider = view.findViewById(IdRes.menuShareAppDivider);
        // A missing or blank share link hides both the row and its divider, so no stray divider is
        // left.
        String shareAppLink = prefs.preferences.getString("share_app_link", "");
        if (shareAppLink == null || shareAppLink.trim().isEmpty()) {
            shareAppItem.setVisibility(View.GONE);
            shareAppDivider.setVisibility(View.GONE);
        } else {
            shareAppItem.setVisibility(View.VISIBLE);
            shareAppDivider.setVisibility(View.VISIBLE);
            setupMenuItem(
                    shareAppItem,
                    DrawableIds.ic_share,
                    StringResources.share_app,
                    StringResources.share_app_menu_subtitle,
                    "share_app",
                    new TaskRunnable(23, this, shareAppLink));
        }

        // Each row pairs its action name with an InfoNavigationRunnable built with a distinct
        // index.
        setupMenuItem(view.findViewById(IdRes.menuHelpSupport), DrawableIds.ic_help, StringResources.help_support, StringResources.help_support_menu_subtitle, "help_support", new InfoNavigationRunnable(this, 0));
        setupMenuItem(view.findViewById(IdRes.menuFaq), DrawableIds.ic_faq, StringResources.faq, StringResources.faq_menu_subtitle, "faq", new InfoNavigationRunnable(this, 1));
        setupMenuItem(view.findViewById(IdRes.menuHowToPlay), DrawableIds.ic_guide, StringResources.how_to_play, StringResources.how_to_play_menu_subtitle, "how_to_play", new InfoNavigationRunnable(this, 2));
        setupMenuItem(view.findViewById(IdRes.menuTerms), DrawableIds.ic_terms, StringResources.terms_conditions, StringResources.terms_menu_subtitle, "terms", new InfoNavigationRunnable(this, 3));
        setupMenuItem(view.findViewById(IdRes.menuRefundPolicy), DrawableIds.ic_refund, StringResources.refund_policy, StringResources.refund_policy_menu_subtitle, "refund_policy", new InfoNavigationRunnable(this, 4));
        setupMenuItem(view.findViewById(IdRes.menuPrivacy), DrawableIds.ic_privacy, StringResources.privacy_policy, StringResources.privacy_menu_subtitle, "privacy", new InfoNavigationRunnable(this, 5));

        View settingsSection = view.findViewById(IdRes.settingsOptionsSection);
        LinearLayout settingsContainer = view.findViewById(IdRes.settingsOptionsContainer);
        // These rows come entirely from the saved setting options; an empty list hides the whole
        // section.
        java.util.List<SettingOption> settingsOptions = prefs.getSettingOptions();
        if (settingsOptions.isEmpty()) {
            settingsSection.setVisibility(View.GONE);
        } else {
            settingsSection.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from piling up if the container already holds children.
            settingsContainer.removeAllViews();
            LayoutInflater settingsInflater = LayoutInflater.from(requireContext());
            for (int index = 0; index < settingsOptions.size(); index++) {
                // Dividers go between rows only, never before the first, so n options produce n-1
                // dividers. Each is 1 px high and inset at the start by 52 dp, e.g. 156 px at
                // density 3.
                if (index > 0) {
                    View divider = new View(requireContext());
                    int inset = (int) (52 * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1);
                    dividerParams.setMarginStart(inset);
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.border_color));
                    settingsContainer.addView(divider);
                }

                SettingOption option = settingsOptions.get(index);
                View optionView = settingsInflater.inflate(LayoutRes.item_profile_menu_row, settingsContainer, false);
                ImageView icon = optionView.findViewById(IdRes.iconMenu);
                TextView optionTitle = optionView.findViewById(IdRes.tvMenuTitle);
                TextView optionSubtitle = optionView.findViewById(IdRes.tvMenuSubtitle);

                // A blank icon uses the built-in notification icon tinted yellow. A non-blank
                // value is loaded with Glide after clearing the tint, so the remote image keeps
                // its own colours, with the same built-in icon shown as placeholder and on error.
                String iconUrl = option.getIcon().trim();
                if (android.text.TextUtils.isEmpty(iconUrl)) {
                    icon.setImageTintList(ContextCompat.getColorStateList(requireContext(), ColorRes.yellow_primary));
                    icon.setImageResource(DrawableIds.ic_notification);
                } else {
                    icon.setImageTintList(null);
                    // Image request tied to this fragment's lifecycle, or to the application off the main thread
                    RequestManagerRetriever retriever = Glide.get(getContext()).getRequestManagerRetriever();
                    AnimationUtil.checkNotNull(getContext(),
                            "You cannot start a load on a fragment before it is attached or after it is destroyed");
                    RequestManager requestManager;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        requestManager = retriever.get(getContext().getApplicationContext());
                    } else {
                        // Tied to this fragment's lifecycle through its child fragment manager
                        requestManager = retriever.get(this);
                    }
                    requestManager.load(iconUrl)
                            .placeholder(DrawableIds.ic_notification)
                            .error(DrawableIds.ic_notification)
                            .centerInside()
                            .into(icon);
                }

                optionTitle.setText(option.getTitle());
                // A blank or whitespace-only description collapses the subtitle line.
                String description = option.getDescription().trim();
                if (description.isEmpty()) {
                    optionSubtitle.setVisibility(View.GONE);
                } else {
                    optionSubtitle.setVisibility(View.VISIBLE);
                    optionSubtitle.setText(description);
                }

                // The listener receives the whole option, so a click can use any of its fields.
                optionView.setOnClickListener(new ActionClickListener(4, this, option));
                settingsContainer.addView(optionView);
            }
        }

        TextView appVersion = view.findViewById(IdRes.tvAppVersion);
        // The version shown is a fixed string passed as the label's format argument.
        appVersion.setText(getString(StringResources.app_version_label, "11.0"));
    }

}
