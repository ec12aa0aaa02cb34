package com.video.qwinzo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AccountUtils;

/** Support of the wallet and profile job tests (J16-J27): the demo player signed in, home tabs, rows. */
public abstract class AccountTestBase extends AppTestBase {
    public static final String DEMO = "9876543210";

    /**
     * Statics outlive a test: Remote Config is one instance for the whole run, and without a zero
     * fetch interval (as the splash sets) storeConfig would keep the first test's backend address.
     */
    @Before
    public final void resetStatics() {
        AccountUtils.dialogShowing = false; // static: a notice left open by an earlier test would hide the next
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
    }

    /** Runs the main looper for 100 ms of the clock, so that frames lay out what changed. */
    public final void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper with the clock moving until done holds (15 s real time at most: a cold JVM is slow). */
    public final void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            frames();
            Thread.sleep(30);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The demo player signed in, with the served config stored. */
    public final void signInDemo() throws Exception {
        signIn(DEMO, "pass1234");
        storeConfig();
    }

    /** HomeActivity opened on the tab whose nav item is navId. */
    public final HomeActivity openHome(int navId) {
        HomeActivity home = (HomeActivity) start(new Intent(app, HomeActivity.class));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The notification permission request: the host's part, not the app's.
        }
        home.findViewById(navId).performClick();
        frames();
        return home;
    }

    /** The row view at position, once the list has laid it out. */
    public final View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
