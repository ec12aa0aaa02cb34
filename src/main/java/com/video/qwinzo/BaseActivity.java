/*
 * Gives each screen that extends it a shared setup: it paints the status and navigation bars with
 * the dark background color before the activity is created, and it logs a screen view on every
 * resume. Subclasses can change the logged name by overriding getAnalyticsScreenName, or turn
 * logging off by returning false from shouldLogScreenView. onResume consults both.
 */
package com.video.qwinzo;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.core.AnalyticsLogger;
import app.core.ColorRes;

public class BaseActivity extends AppCompatActivity {

    public void applySystemWindow() {
        Window window = getWindow();

        WindowCompat.setDecorFitsSystemWindows(window, true);

        int bgColor = getColor(ColorRes.bg_dark);
        window.setStatusBarColor(bgColor);
        window.setNavigationBarColor(bgColor);

        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());

        if (controller != null) {
            // Dark theme → light icons
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }
    }

    public String getAnalyticsScreenName() {
        // The default name is the runtime subclass name, so a FaqActivity screen is logged as
        // "FaqActivity".
        return getClass().getSimpleName();
    }

    public boolean shouldLogScreenView() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window styling runs before super.onCreate, so the bar colors and inset behavior are
        // already set when a subclass attaches its content view.
        applySystemWindow();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLogScreenView()) {
            AnalyticsLogger.getInstance(this).logScreenView(getAnalyticsScreenName());
        }
    }
}
