package com.video.qwinzo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

/**
 * README's start: the backend stand-in, then the app from its launcher activity until it starts
 * nothing more; prints the screen reached and the analytics events, and saves the screen to
 * target/start-screen.png. Not a test (surefire's default includes skip it): run it with
 * mvn -q -ntp test -Dtest=StartRun (-Dqwinzo.maintenance=true, -Dqwinzo.min_version_code=N as for the
 * backend; -Dqwinzo.onboarding_done=true starts as a returning user who has seen onboarding).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartRun extends AppTestBase {
    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("qwinzo.maintenance")) {
            backend.setMaintenance(true, null);
        }
        String version = System.getProperty("qwinzo.min_version_code");
        if (version != null) {
            backend.setRequiredVersion(Long.parseLong(version), null);
        }
        if (Boolean.getBoolean("qwinzo.onboarding_done")) {
            // App data of a returning user: onboarding seen, not logged in.
            onboardingDone();
        }
        System.out.println("backend stand-in on " + backend.baseUrl);
        Activity screen = startApp();

        View root = screen.getWindow().getDecorView();
        List<String> texts = visibleTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            texts.addAll(visibleTexts(dialog.getWindow().getDecorView()));
        }
        System.out.println("screen reached: " + screen.getClass().getName() + (dialogShown ? " with a dialog" : ""));
        System.out.println("texts: " + texts);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("analytics events:");
        for (FirebaseAnalytics.LoggedEvent event : analytics.events) {
            System.out.println("  " + event);
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShown) {
            // The dialog's window over a dimmed screen, centred as its gravity puts it.
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start-screen.png");
    }
}
