package com.briveren.tnvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.ui.dialog2.RequireLoginDialog;

/** The congress login gate: header tab 11 (openCongress) for a signed-out user asks to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class CongressLoginGateTest {


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        AppUtils.clearUserSession();
        AppSession.clearSession();
    }

    @After
    public void tearDown() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
    }

    @Test
    public void signedOutUserIsAskedToSignInInsteadOfEnteringTheModule() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(main).clearNextStartedActivities();

        main.openCongress();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RequireLoginDialog && dialog.isShowing());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        ((RequireLoginDialog) dialog).btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity",
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
