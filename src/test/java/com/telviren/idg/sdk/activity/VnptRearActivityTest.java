package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EKycTokenModel;

import app.viewmodel.EKycViewModel;
import com.telviren.idg.sdk.utils.SDKEnum;
import stub.ekyc.EkycServer;

/** Back side only: the captured back goes to the server and its hash comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class VnptRearActivityTest {
    private EkycServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
        server = new EkycServer(Uri.parse(app.getString(R.string.ekyc_server_url)).getPort()).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent sdkIntent() {
        EKycTokenModel token = new EKycTokenModel();
        token.accessToken = "Bearer host-token";
        token.tokenId = "tid";
        token.tokenKey = "tkey";
        Intent intent = new Intent(app, VnptRearActivity.class);
        new EKycViewModel(app).putSdkExtras(intent, SDKEnum.TypeIdCardEnum.CCCD, token);
        return intent;
    }

    @Test
    public void capturesBackAndReturnsHash() throws Exception {
        VnptRearActivity activity = Robolectric.buildActivity(VnptRearActivity.class, sdkIntent()).setup().get();
        Bitmap back = VnptIdentityActivityTest.card("001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021");
        activity.onCaptured(back, back.copy(Bitmap.Config.ARGB_8888, false));
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(server.file(result.getStringExtra("HASH_REAR")));
        assertNotNull(result.getStringExtra("REAR_IMAGE"));
    }

    /** Leaving the back-side step before a picture is taken (nothing to release) closes the screen cleanly. */
    @Test
    public void leavingBeforeCaptureClosesCleanly() {
        org.robolectric.android.controller.ActivityController<VnptRearActivity> screen =
                Robolectric.buildActivity(VnptRearActivity.class, sdkIntent()).setup();
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }
}
