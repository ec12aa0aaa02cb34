/*
 * Handles a profile menu tap by animating the view, logging a "profile_menu_click" event with the
 * link title, then running the row's action.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.video.qwinzo.fragments.ProfileFragment;

public final class ProfileLinkClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final String linkTitle;
    public final Runnable action;

    public ProfileLinkClickListener(ProfileFragment profileFragment, String str, Runnable runnable) {
        this.fragment = profileFragment;
        this.linkTitle = str;
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        AnimationUtil.animateClick(view);
        Bundle data = new Bundle();
        AnalyticsLogger.putSafeString("link_title", this.linkTitle, data);
        // requireContext throws IllegalStateException if the fragment is detached, and then the
        // action never runs.
        AnalyticsLogger.getInstance(this.fragment.requireContext()).logEventWithBundle("profile_menu_click", data);
        this.action.run();
    }
}
