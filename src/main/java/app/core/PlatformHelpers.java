/*
 * Gathers static wrappers over Android platform calls: reading single color components, getting
 * the sRGB color space, entering picture-in-picture, clipping a canvas outside a rectangle, and
 * looking up or building the fallback notification channel. None keeps state; each forwards to one
 * platform method.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.RectF;

import androidx.activity.ComponentActivity;

public abstract class PlatformHelpers {
    public static float getRed(Color color) {
        // Component indices follow the color's model; for an RGB color, 0, 1 and 2 are red, green
        // and blue and 3 is alpha.
        return color.getComponent(0);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static NotificationChannel getFallbackNotificationChannel(NotificationManager notificationManager) {
        // Both channel helpers use the same channel id, so once a channel built by the creator is
        // registered with the manager, this lookup finds it.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static void enterPictureInPicture(ComponentActivity componentActivity, PictureInPictureParams pictureInPictureParams) {
        componentActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createFallbackNotificationChannel(String str) {
        // The string becomes the channel's visible name, and the channel is set to default
        // importance.
        return new NotificationChannel("fcm_fallback_notification_channel", str, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
