package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.video.qwinzo.MaintenanceActivity;
import com.video.qwinzo.OnboardingActivity;
import com.video.qwinzo.SplashActivity;

import org.json.JSONObject;

/**
 * Carries the splash on through remote config. Step 0 runs once the settings are applied and
 * starts fetch and activate; step 1 runs when that ends: the values are stored in the config prefs
 * the screens read, then the splash routes: maintenance, forced update, onboarding, or by login
 * state. A failed fetch stores nothing and routes on what was stored before.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener {
    /** Endpoint URLs: remote config holds them encoded; the prefs hold them decoded, same keys. */
    public static final String[] ENCODED_KEYS = {
            "api_login", "api_signup", "api_profile", "api_wallet", "api_withdraw",
            "api_quiz_home", "api_quiz_join", "api_quiz_questions", "api_quiz_submit",
            "api_quiz_result_review", "api_quiz_leaderboard", "api_quiz_participants",
            "payment_url"
    };
    /** Plain texts, stored as given. */
    public static final String[] STRING_KEYS = {
            "maintenance_text", "chat_url", "contact_gmail", "share_app_link",
            "win_info_card_in_quiz_detail", "settings_options", "update_url"
    };
    /** Flags, stored as booleans. */
    public static final String[] BOOLEAN_KEYS = {
            "maintenance_mode", "show_deposit_button_in_home", "show_web_payment",
            "withdraw_upi_enable", "withdraw_bank_enable", "show_win_info_card_in_quiz_detail"
    };

    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;
    public final int step;

    public RemoteConfigFetchListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig, int step) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.step = step;
    }

    @Override
    public final void onComplete(Task task) {
        if (step == 0) {
            // The listener is tied to the activity, so it is dropped if the splash is destroyed.
            remoteConfig.fetchAndActivate().addOnCompleteListener(activity,
                    new RemoteConfigFetchListener(activity, remoteConfig, 1));
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPreferences config = activity.getSharedPreferences("QwinzoAppConfig", SplashActivity.MODE_PRIVATE);
        if (task.isSuccessful()) {
            storeConfig(config);
        }
        route(config);
    }

    public final void storeConfig(SharedPreferences config) {
        SharedPreferences.Editor editor = config.edit();
        JSONObject encoded = new JSONObject();
        for (String key : ENCODED_KEYS) {
            try {
                encoded.put(key, remoteConfig.getString(key));
            } catch (Exception ignored) {
            }
        }
        // A blank or undecodable URL leaves the stored one in place.
        for (String key : ENCODED_KEYS) {
            SplashActivity.putDecodedString(editor, encoded, key, key);
        }
        for (String key : STRING_KEYS) {
            editor.putString(key, remoteConfig.getString(key));
        }
        for (String key : BOOLEAN_KEYS) {
            editor.putBoolean(key, remoteConfig.getBoolean(key));
        }
        editor.putLong("min_version_code", remoteConfig.getLong("min_version_code"));
        editor.apply();
    }

    public final void route(SharedPreferences config) {
        if (config.getBoolean("maintenance_mode", false)) {
            activity.startActivity(new Intent(activity, MaintenanceActivity.class));
            activity.finish();
            return;
        }
        if (appVersionCode() < config.getLong("min_version_code", 0L)) {
            activity.showUpdateDialog(config.getString("update_url", ""));
            return;
        }
        SharedPreferences session = activity.getSharedPreferences("QwinzoSession", SplashActivity.MODE_PRIVATE);
        if (!session.getBoolean("onboarding_done", false)) {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
            return;
        }
        activity.routeByLoginState();
    }

    public final long appVersionCode() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
