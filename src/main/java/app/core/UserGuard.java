package app.core;

import android.app.Activity;
import android.widget.Toast;

import com.video.qwinzo.models.User;

/** Blocked accounts: a user whose status is "blocked" may not open or join quizzes. */
public final class UserGuard {
    private UserGuard() {
    }

    public static boolean isBlocked(User user) {
        return user != null && user.getStatus() != null && "blocked".equalsIgnoreCase(user.getStatus().trim());
    }

    public static void showBlockedNotice(Activity activity) {
        Toast.makeText(activity, StringResources.account_blocked_message, Toast.LENGTH_LONG).show();
    }
}
