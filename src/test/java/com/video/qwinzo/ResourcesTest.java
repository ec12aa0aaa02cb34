package com.video.qwinzo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // QwinzoApp is not in the build yet
public class ResourcesTest {
    @Test
    public void appResourcesComeFromTheBuiltApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Qwinzo", context.getString(R.string.app_name));
    }
}
