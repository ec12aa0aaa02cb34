/*
 * Runs the launch screen: it plays entrance animations, logs a launch event, and applies Remote
 * Config settings with a zero fetch interval. Completion of the settings write goes to
 * RemoteConfigFetchListener in mode 0. routeByLoginState and showUpdateDialog are not called
 * within this class. The first picks HomeActivity or LoginActivity from the stored session and
 * finishes the splash; the second shows a blocking update prompt. putDecodedString is a static
 * helper that turns an encoded JSON field into plain text in a preferences editor.
 */
package com.video.qwinzo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.video.qwinzo.models.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.core.ActionClickListener;
import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.RemoteConfigFetchListener;
import app.core.StyleResources;

public class SplashActivity extends BaseActivity {

    /** Decode an obfuscated string from the JSON object and store it in prefs. */
    public static void putDecodedString(SharedPreferences.Editor editor,
                                  JSONObject data, String encKey, String prefKey) {
        // A missing key and an empty value both leave the editor untouched.
        String value = data.optString(encKey, "");
        if (value.isEmpty()) return;
        String result = "";
        try {
            if (value.trim().isEmpty()) return;
            // Convert URL-safe Base64 to the standard alphabet and restore padding
            String normalized = value.trim().replace('-', '+').replace('_', '/');
            // Base64 text length must be a multiple of 4. A 22-character value leaves remainder 2,
            // so two '=' are appended to reach 24.
            int padding = normalized.length() % 4;
            if (padding > 0) normalized = normalized.concat("====".substring(0, 4 - padding));
            byte[] bytes = Base64.decode(normalized, Base64.DEFAULT);
            if (bytes.length == 0) return;
            java.nio.charset.Charset charset = StandardCharsets.UTF_8;
            // Reverse the order of obfuscated bytes before deobfuscation
            byte[] ordered = new byte[bytes.length];
            // Decoding undoes the layers in turn, starting with the byte order: index 0 takes the
            // last byte.
            for (int i = 0; i < bytes.length; i++) {
                ordered[i] = bytes[bytes.length - 1 - i];
            }
            // Swap the nibbles of each byte
            for (int i = 0; i < ordered.length; i++) {
                byte b = ordered[i];
                // Masking with 0xF0 before >>> avoids sign extension of negative bytes; 0xA5
                // becomes 0x5A.
                ordered[i] = (byte) (((b & 0x0F) << 4) | ((b & 0xF0) >>> 4));
            }
            // Undo the keyed XOR and offset layer
            String keyStr = new String(new char[]{'K','E','Y','_','P','A','R','T','_','1'}) + new String(new char[]{'K','E','Y','_','P','A','R','T','_','2'});
            byte[] decoded = new byte[ordered.length];
            for (int i = 0; i < decoded.length; i++) {
                char kc = keyStr.charAt(i % keyStr.length());
                // Each byte is XORed with (i+1)*3 masked to 8 bits, then with the key char, then
                // reduced by (i*7+13) mod 256. Adding 512 keeps the subtraction non-negative
                // before the final mask. At i = 0 this is XOR 3, the key char, then minus 13.
                int x = (ordered[i] ^ (((i + 1) * 3) & 0xFF)) & 0xFF;
                int y = (kc ^ x) & 0xFF;
                int z = (y - ((i * 7 + 13) & 0xFF) + 512) & 0xFF;
                decoded[i] = (byte) z;
            }
            result = new String(decoded, charset);
        } catch (Exception ignored) { }
        // Only a non-empty result is written. Nothing here applies or commits the editor.
        if (!result.isEmpty()) editor.putString(prefKey, result);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_splash);

        // Entrance animations
        AnimationUtil.scaleIn(200L, findViewById(IdRes.tvLogo));
        AnimationUtil.fadeIn(600L, findViewById(IdRes.tvAppName));
        AnimationUtil.fadeIn(900L, findViewById(IdRes.tvTagline));

        AnalyticsLogger.getInstance(this).logEvent("app_launch");

        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();

        // No minimum fetch interval
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        // An interval of 0 makes every fetch go to the server instead of using cached values. What
        // happens after the settings are stored is left to the listener.
        rc.setConfigSettingsAsync(configSettings).addOnCompleteListener(new RemoteConfigFetchListener(this, rc, 0));
    }

    public final void routeByLoginState() {
        SharedPreferences prefs = getSharedPreferences("QwinzoSession", MODE_PRIVATE);
        Gson gson = new Gson();
        Intent intent;
        Bundle bundle = new Bundle();
        String safeDestination;
        User storedUser = null;
        // The logged_in flag alone is not enough; the stored user JSON must also parse. A missing
        // or corrupt user_data string leads to the login screen.
        if (prefs.getBoolean("logged_in", false)) {
            String storedJson = prefs.getString("user_data", null);
            if (storedJson != null) {
                try {
                    storedUser = gson.fromJson(storedJson, User.class);
                } catch (Exception e) {
                    storedUser = null;
                }
            }
        }
        if (storedUser != null) {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
            safeDestination = "home";

            // Set user properties for analytics
            User currentUser = null;
            String userJson = prefs.getString("user_data", null);
            if (userJson != null) {
                try {
                    currentUser = gson.fromJson(userJson, User.class);
                } catch (Exception e) { }
            }
            if (currentUser != null) {
                AnalyticsLogger.getInstance(this).setUserProperties(currentUser);
            }
            // Sync FCM token on resumption
            AnimationUtil.syncFcmToken(this);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
            safeDestination = "login";
        }
        // Only the coarse label "home" or "login" goes into the analytics bundle.
        AnalyticsLogger.putSafeString("destination", safeDestination, bundle);
        AnalyticsLogger.getInstance(this).logEventWithBundle("splash_route", bundle);
        startActivity(intent);
        // Must follow startActivity to replace the default transition with a fade. finish then
        // drops the splash from the back stack, so Back does not return to it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public final void showUpdateDialog(String downloadUrl) {
        Dialog dialog = new Dialog(this, StyleResources.Theme_Qwinzo_Dialog);
        dialog.setContentView(LayoutRes.dialog_app_update);
        // Back presses and outside taps cannot dismiss the dialog. The only control wired here is
        // the update button, whose ActionClickListener gets mode 6 and the download URL.
        dialog.setCancelable(false);
        dialog.findViewById(IdRes.btnUpdateNow).setOnClickListener(new ActionClickListener(6, this, downloadUrl));
        dialog.show();
        // Window attributes are set after show(). The width is stretched to full and the window
        // background made transparent, so the layout's own background shows.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setGravity(android.view.Gravity.CENTER);
        }
    }
}
