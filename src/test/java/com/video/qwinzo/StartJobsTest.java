package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.IdRes;
import app.core.PrefsManager;
import app.core.SessionStore;
import app.stubs.backend.ConfigEncoder;

/** Start jobs J1-J4 and the config decoding rules, against the backend stand-in. */
public class StartJobsTest extends AccountTestBase {

    /** Starts the launcher activity; returns the intent of the screen the splash routes to. */
    private Intent splashRoute() throws InterruptedException {
        start(launcherIntent());
        return settle();
    }

    // J1: a first run reaches onboarding (with the served config stored), a returning user without a
    // session reaches login, a stored session reaches home.
    @Test
    public void j1SplashRouting() throws Exception {
        assertEquals(OnboardingActivity.class.getName(), splashRoute().getComponent().getClassName());
        assertEquals(backend.baseUrl + "/api/login", new PrefsManager(app).preferences.getString("api_login", ""));
        assertEquals("app_launch", analytics.events.get(0).name);

        onboardingDone();
        assertEquals(LoginActivity.class.getName(), splashRoute().getComponent().getClassName());

        signIn(DEMO, "pass1234");
        assertEquals(HomeActivity.class.getName(), splashRoute().getComponent().getClassName());
        assertTrue(analytics.events.toString().contains("splash_route {destination=home"));
    }

    // J2: maintenance on shows the served maintenance text, and Back keeps the screen.
    @Test
    public void j2Maintenance() throws Exception {
        backend.setMaintenance(true, "Back at 5 pm");
        Intent next = splashRoute();
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = start(next);
        assertEquals("Back at 5 pm", ((TextView) screen.findViewById(IdRes.tvMaintenanceText)).getText().toString());
        ((MaintenanceActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
    }

    // J3: a required version above the app's shows the update dialog; its button opens the given URL.
    @Test
    public void j3ForcedUpdate() throws Exception {
        String url = backend.baseUrl + "/app";
        backend.setRequiredVersion(5, url);
        Activity splash = start(launcherIntent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        dialog.findViewById(IdRes.btnUpdateNow).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    // J4: Next goes through the three pages, then to login with onboarding_done stored; Skip does the
    // same from the first page.
    @Test
    public void j4Onboarding() throws Exception {
        SharedPreferences session = new SessionStore(app).preferences;
        OnboardingActivity screen = (OnboardingActivity) start(new Intent(app, OnboardingActivity.class));
        for (int page = 1; page <= 2; page++) {
            screen.btnNext.performClick();
            assertEquals(page, screen.pager.getCurrentItem());
            assertEquals(page, screen.currentPage);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.btnNext.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(session.getBoolean("onboarding_done", false));

        session.edit().clear().commit();
        OnboardingActivity skipped = (OnboardingActivity) start(new Intent(app, OnboardingActivity.class));
        skipped.btnSkip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(session.getBoolean("onboarding_done", false));
    }

    // putDecodedString: a blank, missing or undecodable value leaves the pref as it was; an encoded
    // one is stored decoded.
    @Test
    public void putDecodedStringRules() throws Exception {
        SharedPreferences prefs = new PrefsManager(app).preferences;
        prefs.edit().putString("blank", "old").putString("bad", "old").putString("missing", "old").commit();
        JSONObject data = new JSONObject().put("blank", "   ").put("bad", "A")
                .put("good", ConfigEncoder.encode("http://127.0.0.1/api/login"));
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : new String[] {"blank", "bad", "missing", "good"}) {
            SplashActivity.putDecodedString(editor, data, key, key);
        }
        editor.commit();
        assertEquals("old", prefs.getString("blank", null));
        assertEquals("old", prefs.getString("bad", null));
        assertEquals("old", prefs.getString("missing", null));
        assertEquals("http://127.0.0.1/api/login", prefs.getString("good", null));
    }
}
