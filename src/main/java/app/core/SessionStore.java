/*
 * Keeps the signed-in User as JSON in preferences: saveUser serializes it with Gson and marks the
 * session logged in, and getUser parses it back.
 */
package app.core;

import android.content.Context;

import com.google.gson.Gson;
import com.video.qwinzo.models.User;

public final class SessionStore extends UserSession {
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_DATA = "user_data";

    public final Gson gson;

    public SessionStore(Context context) {
        super(context);
        this.gson = new Gson();
    }



    public final User getUser() {
        String userJson = preferences.getString(KEY_USER_DATA, null);
        // Returns null both when nothing is stored and when the stored JSON fails to parse.
        if(userJson==null) return null;
        try {
            return gson.fromJson(userJson, User.class);
        }catch (Exception ignore){}

        return null;
    }

    public final void saveUser(User user) {
        // Both keys go into one edit; apply updates the in-memory preferences at once and writes
        // to disk in the background.
        preferences.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString(KEY_USER_DATA, gson.toJson(user))
                .apply();
    }
}
