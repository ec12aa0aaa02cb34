package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.qwinzo.models.User;

/**
 * The logged-in user's session prefs ("QwinzoSession"); SessionStore is the one kind the app
 * makes. Logout clears these prefs directly.
 */
public abstract class UserSession {
    public final SharedPreferences preferences;

    public UserSession(Context context) {
        this.preferences = context.getSharedPreferences("QwinzoSession", Context.MODE_PRIVATE);
    }

    public abstract User getUser();

    public abstract void saveUser(User user);
}
