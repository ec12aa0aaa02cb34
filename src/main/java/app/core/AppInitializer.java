package app.core;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * App-wide setup that must exist before a notification is posted: the "qwinzo_notifications"
 * channel. Safe to call again (at start, after the permission answer, before each push).
 */
public final class AppInitializer {
    public static final String CHANNEL_ID = "qwinzo_notifications";

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        // Creating an existing channel again only updates its name; the compat call is a no-op
        // before API 26.
        NotificationManagerCompat.from(app).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(app.getString(StringResources.app_name))
                        .build());
    }
}
