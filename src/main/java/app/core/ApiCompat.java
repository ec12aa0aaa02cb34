/*
 * Static helpers around single platform calls: they set or clear BitmapFactory.Options color
 * fields, read or create one notification channel, format dates and add a StrictMode check. Each
 * method touches only its arguments, and no state is kept between calls.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ApiCompat {
    /**
     * Nulling the out fields drops values left on an Options object that is passed in again.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // getNotificationChannel returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String string2) {
        // The id matches the one getAvailabilityChannel reads; string2 becomes the channel's
        // user-visible name, shown at high importance.
        return new NotificationChannel("com.google.android.gms.availability", string2, NotificationManager.IMPORTANCE_HIGH);
    }

    public static String formatIsoDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE prints only the year-month-day part and drops the time of day.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // This only adds the check to the builder; the policy takes effect once it is built and
        // installed.
        builder.detectUnbufferedIo();
    }
}
