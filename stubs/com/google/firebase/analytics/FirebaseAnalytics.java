// Stand-in for Firebase Analytics (not served on Maven Central): only the members the app calls.
// It records what the app logs on the instance, so a test or the runner can read it, and writes each
// call to android.util.Log (tag "FA-stand-in") so a run shows it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    public static final String TAG = "FA-stand-in";
    private static FirebaseAnalytics instance;

    /** Every logged event, oldest first. */
    public final List<LoggedEvent> events = new ArrayList<>();
    /** Current user properties; a null value removes the property. */
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public String userId;

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    /** One logEvent call: the name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        public LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(name).append(" {");
            String sep = "";
            for (String key : params.keySet()) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
            return sb.append('}').toString();
        }
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final synchronized void logEvent(String name, Bundle params) {
        // Copied, so later changes to the caller's bundle don't alter what was recorded.
        LoggedEvent event = new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params));
        events.add(event);
        Log.i(TAG, "event " + event);
    }

    public final synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id " + id);
    }

    public final synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
        Log.i(TAG, "user property " + name + "=" + value);
    }
}
