/*
 * Turns incoming push messages into system notifications and reacts to token refreshes.
 * onMessageReceived first calls extractTitleAndBody, which merges the notification and data
 * payloads with data keys taking precedence. It then logs a receipt event, checks whether
 * notifications may be posted, and builds a notification that opens HomeActivity. onNewToken hands
 * off to AnimationUtil.syncFcmToken. A message with neither a usable title nor body produces no
 * analytics event and no notification.
 */
package com.video.qwinzo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.AppInitializer;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.StringResources;

/**
 * FCM service for Qwinzo notifications.
 * Supports both notification and data payloads.
 */
public class QwinzoMessagingService extends FirebaseMessagingService {

    private static final String TAG = "QwinzoFCM";

    /**
     * Returns [title, body] from a RemoteMessage, or null if the message is empty.
     * Falls back to the app name when no title is present.
     */
    @Nullable
    public static String[] extractTitleAndBody(@NonNull Context context, @NonNull RemoteMessage remoteMessage) {
        // Title starts as the app name, so a payload without one still has a heading; body starts
        // empty.
        String title = context.getString(StringResources.app_name);
        String body = "";
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            if (remoteMessage.getNotification().getBody() != null) {
                body = remoteMessage.getNotification().getBody();
            }
        }
        // Data payload overrides notification payload if present
        if (remoteMessage.getData().containsKey("title")) {
            // A present data key replaces even a non-empty notification field. A data title of " "
            // overwrites a notification title "Hi", and the blank checks below then handle it.
            title = remoteMessage.getData().get("title");
        }
        if (remoteMessage.getData().containsKey("body")) {
            body = remoteMessage.getData().get("body");
        }
        // Both blank means nothing to show, so the caller gets null. For example, a data title of
        // " " with no body returns null even if the notification carried a title.
        if ((body == null || body.trim().isEmpty()) && (title == null || title.trim().isEmpty())) {
            return null;
        }
        // A title-only message reuses the title as its body, so title "Win!" gives body "Win!".
        if (body == null || body.trim().isEmpty()) {
            body = title;
        }
        // A body-only message gets the app name as its title.
        if (title == null || title.trim().isEmpty()) {
            title = context.getString(StringResources.app_name);
        }
        return new String[]{title, body};
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        String[] parsed = extractTitleAndBody(this, remoteMessage);
        if (parsed == null) return;

        // Track notification receipt
        AnalyticsLogger.getInstance(this).logEvent("notification_received");

        // The helper returns untrimmed strings, so these checks repeat its rules on the trimmed
        // text.
        String safeTitle = parsed[0] != null ? parsed[0].trim() : "";
        String safeBody = parsed[1] != null ? parsed[1].trim() : "";
        if (safeTitle.isEmpty() && safeBody.isEmpty()) return;
        if (safeBody.isEmpty()) safeBody = safeTitle;
        if (safeTitle.isEmpty()) safeTitle = getString(StringResources.app_name);

        // Check notification permission before building/showing
        boolean canNotify = false;
        // Before Android 13 there is no runtime notification permission, so the app-level enabled
        // switch decides. From 13 on, the POST_NOTIFICATIONS grant decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            canNotify = NotificationManagerCompat.from(this).areNotificationsEnabled();
        } else {
            canNotify = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (!canNotify) return;

        AppInitializer.initialize(this);
        // This method only names the channel and does not create it. On Android 8 and later the
        // channel must already exist for the notification to appear.
        String channelId = "qwinzo_notifications";

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The current time masked to 31 bits gives a non-negative int. It serves as both the
        // PendingIntent request code and the notification id, so separate messages get separate
        // entries. Two messages arriving in the same millisecond share one entry.
        int requestCode = (int) (System.currentTimeMillis() & 0x7fffffff);
        // Android 12+ targets require FLAG_IMMUTABLE or FLAG_MUTABLE on every PendingIntent.
        int pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, pendingFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(DrawableIds.ic_notification)
                .setContentTitle(safeTitle)
                .setContentText(safeBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(safeBody))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setColor(ContextCompat.getColor(this, ColorRes.yellow_primary));

        try {
            // The permission can be revoked between the check above and this call.
            NotificationManagerCompat.from(this).notify(requestCode, builder.build());
        } catch (SecurityException e) {
            // Permission denied — notification dropped, ignore
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only the context is handed on; the token string itself is not passed to syncFcmToken.
        Log.d(TAG, "FCM token refreshed");
        AnimationUtil.syncFcmToken(this);
    }

}
