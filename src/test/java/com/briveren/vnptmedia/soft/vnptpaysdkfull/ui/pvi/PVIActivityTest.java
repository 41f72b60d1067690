package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.res2.ViewIds;
import app.session.SessionManager2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import resources.wallet.sdk.main.app.R;

/** PVI: the insurer notice shows until acknowledged; the personal accident item opens its purchase steps; after a PVI payment the screen reports the result and offers the hotline. */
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

    @Test
    public void personalAccidentOpensItsPurchaseStepsAndBackLeaves() {
        PVIActivity menu = Robolectric.buildActivity(PVIActivity.class).setup().get();
        menu.findViewById(ViewIds.lnTNCN).performClick();
        Intent steps = shadowOf(menu).getNextStartedActivity();
        assertEquals(PVIPersonalActivity.class.getName(), steps.getComponent().getClassName());
        menu.findViewById(ViewIds.ivBack).performClick();
        assertTrue(menu.isFinishing());
    }

    /** Step one of the personal accident purchase (PVIPersonalActivity, as the menu's item starts it) takes 1 to 20 insured persons. */
    @Test
    public void personalAccidentStepOneTakesOneToTwentyPersons() {
        PVIPersonalActivity purchase = Robolectric.buildActivity(PVIPersonalActivity.class, new Intent(app, PVIPersonalActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.personinfo.pvi.StepOneFragment one = null;
        for (androidx.fragment.app.Fragment f : purchase.getSupportFragmentManager().getFragments())
            if (f instanceof app.personinfo.pvi.StepOneFragment) one = (app.personinfo.pvi.StepOneFragment) f;
        one.numberInput.setText("21");
        assertFalse(one.nextButton.isEnabled());
        one.numberInput.setText("3");
        assertTrue(one.nextButton.isEnabled());
    }

    private static TextView button(android.app.Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) if (v.isShown()) return (TextView) v;
        throw new AssertionError("no button " + text);
    }
}
