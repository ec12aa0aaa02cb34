package app.core;

import androidx.fragment.app.FragmentActivity;

/**
 * Registers itself with an activity.
 */
public interface ActivityHook {
    void attach(FragmentActivity activity);
}
