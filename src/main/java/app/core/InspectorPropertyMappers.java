/*
 * Static helpers, most of which register view properties with a layout-inspector PropertyMapper.
 * Each map* call passes a property name and an attribute id and returns the int property id that
 * the mapper assigns; the caller keeps that id for reading the property back. Tints, tint modes,
 * drawables and text go through mapObject, flags through mapBoolean, and sizes and padding through
 * mapInt. Some helpers take the attribute id from the caller, while others fix it to an
 * android.R.attr constant. The rest create a SurfaceControl.Transaction, set or clear the
 * notification delegate, or set fields on a ShortcutInfo.Builder.
 */
package app.core;

import android.app.NotificationManager;
import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.SurfaceControl;
import android.view.inspector.PropertyMapper;

public abstract class InspectorPropertyMappers {
    public static int mapTrackTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("trackTint", attributeId);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("trackTintMode", attributeId);
    }

    public static int mapShowText(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("showText", attributeId);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("splitTrack", attributeId);
    }

    public static int mapImeOptions(PropertyMapper propertyMapper) {
        // The attribute id is fixed to the platform attribute, unlike the helpers that take it
        // from the caller.
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapBoolean("iconifiedByDefault", attributeId);
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void setNotificationDelegateGms(NotificationManager notificationManager) {
        // Delegates posting notifications for this app to the package name given here.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        // The LocusId links the shortcut to the matching app state, such as a conversation, that
        // carries the same id.
        builder.setLocusId(locusId);
    }

    public static void setLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void setPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapQueryHint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("queryHint", attributeId);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate set by setNotificationDelegateGms.
        notificationManager.setNotificationDelegate(null);
    }

    public static int mapTextOff(PropertyMapper propertyMapper) {
        // textOn and textOff are mapped as objects because their values are CharSequence text, not
        // ints.
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("thumbTextPadding", attributeId);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("thumbTint", attributeId);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("thumbTintMode", attributeId);
    }

    public static int mapTrack(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("track", attributeId);
    }
}
