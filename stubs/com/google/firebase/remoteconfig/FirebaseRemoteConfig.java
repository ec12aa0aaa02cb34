// Stand-in for Firebase Remote Config (not served on Maven Central): only the members the app calls.
// fetch() reads the values from the backend stand-in (GET <backend>/config, a JSON object of key to
// value); the backend's address is the system property "qwinzo.backend" (default
// http://127.0.0.1:8085). activate() makes the last fetched values the ones getString, getBoolean and
// getLong read. Fetching runs on a background thread; listeners added without an executor run on the
// main thread, as with the real library.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    public static final String BACKEND_PROPERTY = "qwinzo.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:8085";
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config-fetch");
        t.setDaemon(true);
        return t;
    });
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Fetches unless the last fetch is younger than the settings' minimum interval. */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            synchronized (this) {
                if (fetched != null && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000L) {
                    return null;
                }
            }
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
                lastFetchMillis = now;
            }
            return null;
        });
    }

    /** Result: true when fetched values were activated, false when there was nothing new. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null || fetched == active) {
                return Tasks.forResult(false);
            }
            active = fetched;
        }
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, ignored -> activate());
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        // The spellings Remote Config takes as true; anything else is false.
        switch (value.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public synchronized long getLong(String key) {
        String value = active.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private static Map<String, String> download() throws IOException {
        String base = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/config").openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != 200) {
                throw new IOException("Remote config fetch failed: HTTP " + conn.getResponseCode());
            }
            Map<String, String> values = new HashMap<>();
            try (InputStream in = conn.getInputStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    // Remote Config values are strings; nested JSON is kept as its text.
                    values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            Log.i(TAG, "fetched " + values.size() + " values from " + base);
            return values;
        } finally {
            conn.disconnect();
        }
    }
}
