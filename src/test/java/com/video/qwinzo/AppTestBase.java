package com.video.qwinzo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.qwinzo.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.PrefsManager;
import app.core.RemoteConfigFetchListener;
import app.core.SessionStore;
import app.stubs.backend.BackendServer;

/**
 * Base of the start runner and the job tests: a fresh backend stand-in for each test, with Remote
 * Config pointed at it, and the host's part of running the app: start an activity, run the main
 * looper with the clock moving, and start the app's own activities that the current one asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public BackendServer backend;
    public Application app;
    /** The Analytics stand-in; its events are cleared before each test. */
    public FirebaseAnalytics analytics;
    /** The activity reached by the last start or follow. */
    public ActivityController<? extends Activity> current;

    @Before
    public final void startBackend() throws Exception {
        // Port 0 takes a free port, so runs and tests don't clash with a backend already running.
        backend = BackendServer.start(Integer.getInteger("qwinzo.backend.port", 0));
        System.setProperty(FirebaseRemoteConfig.BACKEND_PROPERTY, backend.baseUrl);
        app = RuntimeEnvironment.getApplication();
        analytics = FirebaseAnalytics.getInstance(app);
        analytics.events.clear();
        analytics.userProperties.clear();
        analytics.userId = null;
        // Frames only when the clock moves: a repeating animation would otherwise keep idle() busy.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public final void stopBackend() {
        backend.stop();
        // Robolectric makes a new Application for each test; Firebase must be set up on that one.
        FirebaseApp.clearInstancesForTest();
    }

    /** Stores the backend's remote config in the config prefs as the splash does. */
    public final void storeConfig() {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        await(rc.fetchAndActivate());
        new RemoteConfigFetchListener(null, rc, 1).storeConfig(new PrefsManager(app).preferences);
    }

    /** Onboarding seen, as OnboardingActivity leaves it. */
    public final void onboardingDone() {
        new SessionStore(app).preferences.edit().putBoolean("onboarding_done", true).apply();
    }

    /** Logs in at the backend and keeps its user as the login screen does; onboarding counts as seen. */
    public final User signIn(String mobile, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        JsonObject answer = post("/api/login", body);
        if (!answer.get("success").getAsBoolean()) {
            throw new AssertionError("login refused: " + answer);
        }
        User user = new Gson().fromJson(answer.get("data"), User.class);
        new SessionStore(app).saveUser(user);
        onboardingDone();
        return user;
    }

    /** A JSON POST to the backend, as HttpClient sends one. */
    public final JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.baseUrl + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, as the launcher starts it. */
    public final Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app from its launcher activity and follows it; returns the activity reached. */
    public final Activity startApp() throws InterruptedException {
        return follow(launcherIntent());
    }

    public final Activity follow(Class<? extends Activity> activity) throws InterruptedException {
        return follow(new Intent(app, activity));
    }

    /** Starts intent's activity, then each activity of the app that the current one starts. */
    public final Activity follow(Intent intent) throws InterruptedException {
        while (intent != null) {
            start(intent);
            intent = settle();
            if (intent != null && !isOwnActivity(intent)) {
                System.out.println("not followed (not an activity of the app): " + intent);
                break;
            }
        }
        return current.get();
    }

    /** Starts intent's activity as the system would: the current one pauses, then stops, or goes if finishing. */
    public final Activity start(Intent intent) {
        System.out.println("start " + intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        try {
            current = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (previous != null) {
            previous.pause();
        }
        current.setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return current.get();
    }

    /**
     * Runs the main looper for up to 10 s of the clock (5 s real, so the backend's and the fetch's
     * threads can answer); returns the next activity intent the app started, or null.
     */
    public final Intent settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until task completes (Tasks.await refuses the main thread). */
    public final void await(Task<?> task) {
        try {
            for (int i = 0; i < 200 && !task.isComplete(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!task.isComplete()) {
            throw new AssertionError("task did not complete");
        }
    }

    public final boolean isOwnActivity(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return false;
        }
        intent.setClassName(app, info.activityInfo.name);
        return true;
    }

    /** The texts shown in a view tree, in drawing order; an empty field shows its hint. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text.length() == 0 && view instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
