/*
 * The main screen after login. It requires a readable user in the session prefs and otherwise
 * sends the user to LoginActivity. Five tab fragments live in one container, and only the current
 * one is shown. selectTab switches fragments, updates the bottom nav and logs an analytics event.
 * The current tab is saved as an ordinal through QuizUtils and mapped back on restore. An
 * "extra_open_tab" of CHAT, on launch or on a new intent, jumps to the chat tab.
 */
package com.video.qwinzo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.video.qwinzo.fragments.ChatFragment;
import com.video.qwinzo.fragments.HistoryFragment;
import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.fragments.ProfileFragment;
import com.video.qwinzo.fragments.WalletFragment;
import com.video.qwinzo.models.User;

import app.core.AnalyticsLogger;
import app.core.AnimationIds;
import app.core.AnimationUtil;
import app.core.AppInitializer;
import app.core.BackPressCallback;
import app.core.BottomNavClickListener;
import app.core.BottomNavHolder;
import app.core.HomeActivityResultCallback;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.QuizUtils;
import app.core.Tag;

public class HomeActivity extends BaseActivity implements Tag {

    // Tabs: 1 = home, 2 = chat, 3 = wallet, 4 = history, 5 = profile
    public int currentTab = 1;

    /**
     * These fields are set either to new instances or, after recreation, by tag lookup. A lookup
     * can yield null, which selectTab guards against.
     */
    public HomeFragment     homeFragment;
    public ChatFragment     chatFragment;
    public WalletFragment   walletFragment;
    public HistoryFragment  historyFragment;
    public ProfileFragment  profileFragment;

    /**
     * Kept so selectTab can move the highlighted tab.
     */
    public BottomNavHolder bottomNav;

    /**
     * Registered at the top of onCreate, before the login check can return, because the Activity
     * Result API requires registration before the activity is started.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_home);

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new HomeActivityResultCallback(this)
        );

        SharedPreferences session = getSharedPreferences("QwinzoSession", MODE_PRIVATE);
        Gson gson = new Gson();

        User user = null;
        // The user counts as logged in only when the flag is true and user_data parses into a
        // User.
        if (session.getBoolean("logged_in", false)) {
            String userJson = session.getString("user_data", null);
            if (userJson != null) {
                try {
                    user = gson.fromJson(userJson, User.class);
                } catch (Exception e) {
                    // unreadable session data counts as logged out
                }
            }
        }

        // A missing flag, missing JSON or a parse failure all lead here. The return skips all
        // fragment, nav and permission setup for the finishing activity.
        if (user == null) {

            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        if (savedInstanceState == null) {
            // First launch — create fragments once
            homeFragment    = new HomeFragment();
            chatFragment    = new ChatFragment();
            walletFragment  = new WalletFragment();
            historyFragment = new HistoryFragment();
            profileFragment = new ProfileFragment();

            // All fragments are added, and all but home are hidden. Home is added last and left
            // visible. The tags let the restore branch find these same instances instead of adding
            // duplicates.
            fm.beginTransaction()
                    .add(IdRes.fragmentContainer, profileFragment, "tab_profile")
                    .hide(profileFragment)
                    .add(IdRes.fragmentContainer, historyFragment, "tab_history")
                    .hide(historyFragment)
                    .add(IdRes.fragmentContainer, walletFragment, "tab_wallet")
                    .hide(walletFragment)
                    .add(IdRes.fragmentContainer, chatFragment, "tab_chat")
                    .hide(chatFragment)
                    .add(IdRes.fragmentContainer, homeFragment, "tab_home")
                    .commit();

        } else {
            // The saved value is the tab's index, not the tab itself
            int savedIndex = savedInstanceState.getInt("selected_tab", 0);
            // Maps the saved ordinal back to a tab value through the first five entries of
            // QuizUtils.ORDERED_VALUES. A missing key gives ordinal 0, so tabs[0]. An out-of-range
            // index keeps the default tab 1.
            int[] tabs = new int[5];
            System.arraycopy(QuizUtils.ORDERED_VALUES, 0, tabs, 0, 5);
            if (savedIndex >= 0 && savedIndex < tabs.length) {
                currentTab = tabs[savedIndex];
            }

            homeFragment    = (HomeFragment)    fm.findFragmentByTag("tab_home");
            chatFragment    = (ChatFragment)    fm.findFragmentByTag("tab_chat");
            walletFragment  = (WalletFragment)  fm.findFragmentByTag("tab_wallet");
            historyFragment = (HistoryFragment) fm.findFragmentByTag("tab_history");
            profileFragment = (ProfileFragment) fm.findFragmentByTag("tab_profile");
        }

        View navView = findViewById(IdRes.customBottomNav);
        AnimationUtil.fadeInUp(300,navView);

        // Built with currentTab so a restored tab is highlighted straight away, not home.
        BottomNavHolder navHolder = new BottomNavHolder(navView, currentTab, new HomeActivityResultCallback(this));
        navHolder.refreshTabStates();

        ((LinearLayout) navHolder.homeTab.container).setOnClickListener(new BottomNavClickListener(navHolder,0));
        ((LinearLayout) navHolder.chatTab.container).setOnClickListener(new BottomNavClickListener(navHolder,1));
        ((LinearLayout) navHolder.walletTab.container).setOnClickListener(new BottomNavClickListener(navHolder,2));
        ((LinearLayout) navHolder.historyTab.container).setOnClickListener(new BottomNavClickListener(navHolder,3));
        ((LinearLayout) navHolder.profileTab.container).setOnClickListener(new BottomNavClickListener(navHolder,4));

        // Assigned before handleIntent below, because selectTab writes to bottomNav.
        bottomNav = navHolder;

        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this,0));

        handleIntent(getIntent());

        AppInitializer.initialize(this);

        // POST_NOTIFICATIONS only exists from API 33. The flag is saved before launching, so the
        // prompt is shown at most once, even if the user denies it.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {

                SharedPreferences prefs = getSharedPreferences("QwinzoApp", MODE_PRIVATE);

                if (!prefs.getBoolean("notif_permission_asked", false)) {
                    prefs.edit().putBoolean("notif_permission_asked", true).apply();
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
    }

    @Override
    public final boolean shouldLogScreenView() {
        // Screen views are not logged for this activity as a whole; tab switches are logged as
        // events in selectTab instead.
        return false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent, not the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab's ordinal rather than its value; onCreate maps it back through
        // ORDERED_VALUES.
        outState.putInt("selected_tab", QuizUtils.ordinalOf(currentTab));
    }

    public final Fragment getFragmentForTab(int tab) {
        // The switch matches the tab's ordinal, not its value. By the cases, ordinals 1–4 give
        // chat, wallet, history and profile, and anything else, including ordinal 0, gives home.
        switch (QuizUtils.ordinalOf(tab)) {
            case 1:
                return chatFragment;
            case 2:
                return  walletFragment;
            case 3:
                return  historyFragment;
            case 4:
                return profileFragment;
            default:
                return  homeFragment;
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("extra_open_tab")) {
            String openTabValue = intent.getStringExtra("extra_open_tab");
            // The extra is removed after reading, so the same intent, seen again after recreation,
            // does not switch tabs a second time.
            intent.removeExtra("extra_open_tab");

            if ("CHAT".equals(openTabValue)) {
                // Tab value 2 is chat in the tab numbering.
                selectTab(2);
            }
        }
    }

    public final void selectTab(int tab) {
        // Reselecting the current tab does nothing: no transaction, no nav refresh and no
        // analytics event.
        if (tab == currentTab) return;

        Fragment toFragment = getFragmentForTab(tab);
        Fragment fromFragment = getFragmentForTab(currentTab);

        // Either fragment can be null if a tag lookup failed after restore; the tab then stays
        // unchanged.
        if (toFragment == null || fromFragment == null) return;

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimationIds.fade_in_up,
                        android.R.anim.fade_out
                )
                .hide(fromFragment)
                .show(toFragment)
                .commit();

        // State is updated right after the transaction is committed, and the nav is refreshed from
        // the new selectedTab.
        currentTab = tab;
        bottomNav.selectedTab = tab;
        bottomNav.refreshTabStates();

        String tabName;
        switch (tab) {
            case 1:
                tabName = "HOME";
                break;
            case 2:
                tabName = "CHAT";
                break;
            case 3:
                tabName = "WALLET";
                break;
            case 4:
                tabName = "HISTORY";
                break;
            case 5:
                tabName = "PROFILE";
                break;
            default:
                throw new NullPointerException();
        }

                    Bundle params = new Bundle();
                    // The name is lowercased for the event, so tab 2 logs "chat".
                    AnalyticsLogger.putSafeString(
                            "tab_name",
                            tabName.toLowerCase(),
                            params
                    );

                    AnalyticsLogger.getInstance(this).logEventWithBundle(
                            "tab_selected",
                            params);
    }


}
