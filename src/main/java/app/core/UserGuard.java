package app.core;

import android.app.Activity;

import com.video.qwinzo.models.User;

/**
 * The home list's blocked-account check; the rule and the notice are AccountUtils', so every
 * screen treats a blocked account alike.
 */
public final class UserGuard {
    private UserGuard() {
    }

    public static boolean isBlocked(User user) {
        return AccountUtils.isBlocked(user);
    }

    public static void showBlockedNotice(Activity activity) {
        AccountUtils.showBlockedNotice(activity);
    }
}
