package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.video.qwinzo.models.User;

public final class SessionStore extends UserSession {
    private static final String PREF_NAME = "QwinzoSession";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_DATA = "user_data";

    public final SharedPreferences prefs;
    public final Gson gson;

    public SessionStore(Context context) {
        super(context);
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
    }



    public final User getUser() {
        // Returns null when no user was saved or the stored JSON does not parse; the parse error
        // is swallowed.
        String userJson = prefs.getString(KEY_USER_DATA, null);
        if(userJson==null) return null;
        try {
            return gson.fromJson(userJson, User.class);
        }catch (Exception ignore){}

        return null;
    }

    public final void saveUser(User user) {
        // The flag and the user data go in one edit. apply() updates memory at once and writes to
        // disk in the background.
        prefs.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString(KEY_USER_DATA, gson.toJson(user))
                .apply();
    }

    /** The stored user, as getUser; the quiz screens read it under this name. */
    public final User getCurrentUser() {
        return getUser();
    }
}
