/*
 * Groups static wrappers over Android platform calls: the audio capture policy and offloaded
 * playback on builders, the accessibility timeout, service binding with an executor, inspector
 * property mapping for the tint and check-mark tint attributes, and saving styleable attribute
 * data on a CoordinatorLayout. Each method forwards its arguments to a single platform call and
 * keeps no state, so callers can invoke them in any order.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;

public abstract class PlatformCompat {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static int recommendedTimeout(AccessibilityManager accessibilityManager) {
        // Asks for 10000 ms as the base timeout with 6 as the content flags; the manager returns
        // the timeout in milliseconds, adjusted to the user's accessibility setting.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // bindService takes its arguments in a different order than this wrapper: flags and
        // executor come before the connection.
        return context.bindService(intent, i, executor, serviceConnection);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int i) {
        // Each map method registers the named property with the inspector's mapper and returns the
        // integer id that is later used to write that property's value.
        return propertyMapper.mapObject("checkMarkTint", i);
    }

    public static int mapTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tint", i);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTintMode", i);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tintMode", i);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Passes 0 as the default style attribute and i as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }

    public static void saveStyleableDataReversed(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Swaps the last two arguments of the method above, so i becomes the default style
        // attribute and the default style resource is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }
}
