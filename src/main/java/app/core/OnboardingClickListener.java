package app.core;

import android.view.View;

import com.video.qwinzo.OnboardingActivity;

/**
 * Onboarding buttons: code 0 is Skip (finish now), 1 is Next (next page, or finish on the last).
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    public final int code;

    public OnboardingClickListener(OnboardingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 0) {
            activity.finishOnboarding();
            return;
        }
        if (activity.currentPage < activity.pages.length - 1) {
            activity.pager.setCurrentItem(activity.currentPage + 1);
        } else {
            activity.finishOnboarding();
        }
    }
}
