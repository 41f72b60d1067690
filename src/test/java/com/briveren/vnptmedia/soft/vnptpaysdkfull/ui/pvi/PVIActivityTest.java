package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager2;
import resources.wallet.sdk.main.app.R;

/** Wallet-core job 33 (PVI): the insurer notice shows until acknowledged; after a PVI payment the screen reports the result and offers the hotline. */
@RunWith(RobolectricTestRunner.class)
public class PVIActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).storage.sharedPreferences.edit().remove("key_show_pvi_dialog").commit();
    }

    @Test
    public void noticeUntilAcknowledgedAndPaymentResultWithHotline() throws Exception {
        Robolectric.buildActivity(PVIActivity.class).setup();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(WalletScreens.text(notice.getWindow().getDecorView()).contains("Hotline: 024 00000000"));
        button(notice, app.getString(R.string.got_it)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // acknowledged: the next visit opens without the notice
        Robolectric.buildActivity(PVIActivity.class).setup();
        assertEquals(notice, ShadowDialog.getLatestDialog());

        Intent paid = new Intent(app, PVIActivity.class).putExtra("CALL_FROM_PAYMENT", true).putExtra("IS_SUCCESS", true);
        PVIActivity result = Robolectric.buildActivity(PVIActivity.class, paid).setup().get();
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(WalletScreens.text(done.getWindow().getDecorView()).contains(app.getString(R.string.pvi_text_success)));
        button(done, "Gọi ngay").performClick();
        Intent dial = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02400000000", dial.getDataString());
        // back from the result goes to the wallet home, not to the payment screens
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertTrue((shadowOf(result).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static TextView button(android.app.Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) if (v.isShown()) return (TextView) v;
        throw new AssertionError("no button " + text);
    }
}
