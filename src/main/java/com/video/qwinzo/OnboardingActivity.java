/*
 * Three-page onboarding flow in a ViewPager2 with one dot per page. Skip and next are wired
 * through OnboardingClickListener with codes 0 and 1, and page changes are reported to
 * OnboardingPageCallback. finishOnboarding logs an event, sets "onboarding_done" in the session
 * prefs and moves on to LoginActivity with a fade.
 */
package com.video.qwinzo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.OnboardingClickListener;
import app.core.OnboardingPage;
import app.core.OnboardingPageCallback;
import app.core.OnboardingPagerAdapter;
import app.core.StringResources;

public class OnboardingActivity extends BaseActivity {

    public ViewPager2 pager;
    public View dot1, dot2, dot3;
    public MaterialButton btnNext;
    public TextView btnSkip;

    /**
     * The array order is the pager order. Dot indices 0–2 match these three pages, so a fourth
     * page would need its own dot view and a branch in updateDots.
     */
    public final OnboardingPage[] pages = {
            new OnboardingPage(DrawableIds.ic_trophy, StringResources.onboarding_title_1, StringResources.onboarding_desc_1),
            new OnboardingPage(DrawableIds.ic_nav_wallet, StringResources.onboarding_title_2, StringResources.onboarding_desc_2),
            new OnboardingPage(DrawableIds.ic_guide, StringResources.onboarding_title_3, StringResources.onboarding_desc_3)
    };
    /**
     * Public page index that starts at 0.
     */
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_onboarding);

        pager   = findViewById(IdRes.viewPager);
        dot1    = findViewById(IdRes.dot1);
        dot2    = findViewById(IdRes.dot2);
        dot3    = findViewById(IdRes.dot3);
        btnNext = findViewById(IdRes.btnNext);
        btnSkip = findViewById(IdRes.btnSkip);

        pager.setAdapter(new OnboardingPagerAdapter(pages));
        // Marks the first dot active before any page change has been reported.
        updateDots(0);

        pager.registerOnPageChangeCallback(new OnboardingPageCallback(this));

        btnSkip.setOnClickListener(new OnboardingClickListener(this,0));

        btnNext.setOnClickListener(new OnboardingClickListener(this,1));

        AnimationUtil.animateIn(400, findViewById(IdRes.onboardingBottomBar));
    }

    public final void finishOnboarding() {
        AnalyticsLogger.getInstance(this).logEvent("onboarding_complete");

        SharedPreferences session = getSharedPreferences("QwinzoSession", MODE_PRIVATE);
        // The flag goes into the same "QwinzoSession" prefs that HomeActivity reads for the login
        // state. apply writes it in the background.
        session.edit().putBoolean("onboarding_done", true).apply();
        startActivity(new Intent(this, LoginActivity.class));
        // Called right after startActivity, so the fade replaces the default transition into
        // login.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes onboarding from the back stack, so back from login does not return
        // here.
        finish();
    }

    public final void updateDots(int pos) {
        // Exactly one dot is active for positions 0–2. Any other position, such as 3, leaves all
        // three dots inactive.
        dot1.setBackgroundResource(pos == 0 ? DrawableIds.bg_onboarding_dot_active : DrawableIds.bg_onboarding_dot);
        dot2.setBackgroundResource(pos == 1 ? DrawableIds.bg_onboarding_dot_active : DrawableIds.bg_onboarding_dot);
        dot3.setBackgroundResource(pos == 2 ? DrawableIds.bg_onboarding_dot_active : DrawableIds.bg_onboarding_dot);
    }


}
