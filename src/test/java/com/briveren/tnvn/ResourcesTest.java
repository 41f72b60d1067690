package com.briveren.tnvn;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * The build's resources: aapt's R and apk, read through the manifest's package, with the numbers that
 * the id tables hold. (Runs in a plain Application until the manifest's TNVNApps is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void idTablesAndRAgree() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.briveren.tnvn", context.getPackageName());
        assertEquals(StringIds.app_name, R.string.app_name);
        assertEquals("TNVN", context.getString(StringIds.app_name));
        assertEquals(0x7f0a0008, R.id.BottomNavigation);
        assertEquals("BottomNavigation", context.getResources().getResourceEntryName(ViewIds.BottomNavigation));
    }

    @Test
    public void layoutInflatesById() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_ali, null);
        assertEquals(LinearLayout.class, root.getClass());
    }
}
