/*
 * When run, opens one of the profile screen's help or information pages, chosen by kind. Kinds 0
 * and 1 start the dedicated help-support and FAQ activities. Kinds 2 to 4 start
 * InfoContentActivity with a title and content string pair for how-to-play, terms or refund
 * policy. requireContext throws IllegalStateException when the fragment is not attached, so run
 * must only be called while it is attached.
 */
package app.core;

import android.content.Intent;

import com.video.qwinzo.FaqActivity;
import com.video.qwinzo.HelpSupportActivity;
import com.video.qwinzo.InfoContentActivity;
import com.video.qwinzo.fragments.ProfileFragment;

public final class InfoNavigationRunnable implements Runnable {
    public final int kind;
    public final ProfileFragment fragment;

    public InfoNavigationRunnable(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), HelpSupportActivity.class));
                return;
            case 1:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), FaqActivity.class));
                return;
            case 2:
                this.fragment.startActivity(InfoContentActivity.createIntent(this.fragment.requireContext(), StringResources.how_to_play, StringResources.how_to_play_content));
                return;
            case 3:
                this.fragment.startActivity(InfoContentActivity.createIntent(this.fragment.requireContext(), StringResources.terms_conditions, StringResources.terms_content));
                return;
            case 4:
                this.fragment.startActivity(InfoContentActivity.createIntent(this.fragment.requireContext(), StringResources.refund_policy, StringResources.refund_policy_content));
                return;
            // The default branch takes kind 5 and every other unlisted value, including negative
            // values, and opens the privacy policy page.
            default:
                this.fragment.startActivity(InfoContentActivity.createIntent(this.fragment.requireContext(), StringResources.privacy_policy, StringResources.privacy_content));
                return;
        }
    }
}
