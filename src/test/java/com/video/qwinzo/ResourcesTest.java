/*
 * Checks under Robolectric that app resources resolve from the built APK and that the holder
 * classes in app.core agree with the generated R classes. compare walks each holder's static int
 * fields, looks up the public R field of the same name by reflection, and collects each mismatch
 * or missing name into one list. One failing assertion therefore reports every bad id at once
 * instead of stopping at the first.
 */
package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.core.AnimationIds;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.FaqIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.TrophyAnimationResource;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesComeFromTheBuiltApk() {
        Context context = RuntimeEnvironment.getApplication();
        // The app name resolving shows that R.string points into the APK's resources.
        assertEquals("Qwinzo", context.getString(R.string.app_name));
    }

    /** Every id that a holder holds must be the one that the build generated under the same name. */
    @Test
    public void holdersHoldTheGeneratedIds() throws IllegalAccessException {
        // Shared across all holders, so one run lists every mismatch.
        List<String> wrong = new ArrayList<>();
        compare(IdRes.class, R.id.class, wrong);
        compare(LayoutRes.class, R.layout.class, wrong);
        compare(ColorRes.class, R.color.class, wrong);
        compare(DrawableIds.class, R.drawable.class, wrong);
        compare(AnimationIds.class, R.anim.class, wrong);
        compare(FaqIds.class, R.array.class, wrong);
        compare(TrophyAnimationResource.class, R.raw.class, wrong);
        assertTrue("ids that differ from the generated R: " + wrong, wrong.isEmpty());
    }

    private static void compare(Class<?> holder, Class<?> generated, List<String> wrong)
            throws IllegalAccessException {
        for (Field field : holder.getDeclaredFields()) {
            // Only static int fields are compared; fields of any other kind are skipped.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            String name = holder.getSimpleName() + "." + field.getName();
            try {
                // getField sees only public fields of the R class; static fields need no instance,
                // hence null.
                int expected = generated.getField(field.getName()).getInt(null);
                if (field.getInt(null) != expected) {
                    // Both values are given in hex, the usual form for resource ids.
                    wrong.add(name + " = 0x" + Integer.toHexString(field.getInt(null))
                            + ", R has 0x" + Integer.toHexString(expected));
                }
            } catch (NoSuchFieldException e) {
                // A holder name with no R counterpart is reported instead of stopping the loop.
                wrong.add(name + " has no R field");
            }
        }
    }
}
