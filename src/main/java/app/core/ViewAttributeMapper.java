/*
 * Wraps android.view.inspector.PropertyMapper calls and two platform constructors in static
 * helpers, each passing a fixed attribute name and the caller's attribute id straight to the
 * platform call.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.Map;
import java.util.function.IntFunction;

public abstract class ViewAttributeMapper {
    /**
     * Each map method returns the property id that PropertyMapper assigns; an InspectionCompanion
     * keeps these ids to read the values later in readProperties.
     */
    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeStepGranularity", i);
    }

    public static int mapBackgroundTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("backgroundTint", i);
    }

    public static int mapButtonTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("buttonTint", i);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("buttonTintMode", i);
    }

    /**
     * Makes the same mapObject call on "backgroundTint" as mapBackgroundTint.
     */
    public static int mapBackgroundTintObject(PropertyMapper mapper, int i) {
        return mapper.mapObject("backgroundTint", i);
    }

    /**
     * function turns each int value of the attribute into its enum name for the inspector.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int i, IntFunction function) {
        return mapper.mapIntEnum("autoSizeTextType", i, function);
    }

    /**
     * The map pairs touch regions with the views that receive their events, as TouchDelegateInfo
     * expects.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * Companions throw this when readProperties runs before mapProperties has filled in the ids.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("backgroundTintMode", i);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("drawableTintMode", i);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeMaxTextSize", i);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeMinTextSize", i);
    }
}
