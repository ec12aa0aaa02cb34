package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.video.qwinzo.OnboardingActivity;

/**
 * Keeps the onboarding screen in step with the pager: the current page that Next reads, and the
 * dots.
 */
public final class OnboardingPageCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingActivity activity;

    public OnboardingPageCallback(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        activity.updateDots(position);
    }
}
