package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.identification.guide.IdentificationGuideFragment;
import app.identification.guide.OnboardFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.IdentifierMethodDialog;

/** The eKYC entry (UIV3IdentifiAccount) that unidentified wallets are sent to can be started, and leads on to its guide. */
@RunWith(RobolectricTestRunner.class)
public class UIV3IdentifiAccountTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
    }

    @Test
    public void ekycEntryIsRegisteredAndOpensItsGuide() throws Exception {
        Intent next = new Intent(app, UIV3IdentifiAccount.class);   // as its callers start it (TransferLowFragment, bank link, profile), no extras
        assertNotNull("not registered in the manifest", app.getPackageManager().resolveActivity(next, 0));

        UIV3IdentifiAccount entry = Robolectric.buildActivity(UIV3IdentifiAccount.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment onboard = entry.getSupportFragmentManager().findFragmentById(ViewIds.frame);
        assertTrue(onboard instanceof OnboardFragment);
        onboard.getView().findViewById(ViewIds.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.getSupportFragmentManager().findFragmentById(ViewIds.frame) instanceof IdentificationGuideFragment);
    }

    /** The guide's second tab shows its own pages, not the first tab's pages again. */
    @Test
    public void guideSecondTabShowsItsOwnPages() throws Exception {
        UIV3IdentifiAccount entry = Robolectric.buildActivity(UIV3IdentifiAccount.class, new Intent(app, UIV3IdentifiAccount.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        entry.getSupportFragmentManager().findFragmentById(ViewIds.frame).getView().findViewById(ViewIds.button_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IdentificationGuideFragment guide = (IdentificationGuideFragment) entry.getSupportFragmentManager().findFragmentById(ViewIds.frame);
        com.briveren.tnvn.HostTests.tap(guide.tab2Text);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.backPages.get(0).isAdded());
        assertFalse(guide.frontPages.get(0).isAdded() && !guide.frontPages.get(0).isDetached());
    }

    /** The online identification screen opens; its account-protection row shows the kept details, whose button opens the regulation page. */
    @Test
    public void onlineIdentificationLeadsToTheProtectionNote() throws Exception {
        ActivityIdentifiOnline online = Robolectric.buildActivity(ActivityIdentifiOnline.class, new Intent(app, ActivityIdentifiOnline.class)).setup().get();
        online.findViewById(ViewIds.llSecu).performClick();
        Intent next = shadowOf(online).getNextStartedActivity();
        assertEquals(ActivityIdentifiSecu.class.getName(), next.getComponent().getClassName());
        ActivityIdentifiSecu secu = Robolectric.buildActivity(ActivityIdentifiSecu.class, next).setup().get();
        secu.findViewById(ViewIds.btnGo).performClick();
        assertEquals("thuvienphapluat.vn", shadowOf(secu).getNextStartedActivity().getData().getHost());
    }

    /** The identification a signed-in wallet asks for sends its registration request (phone, wallet ids, secure code), and logs none of it. */
    @Test
    public void ekycRegistrationLogsNoRequest() throws Exception {
        stub.wallet.WalletServer server = com.briveren.tnvn.WalletSession.startServer();
        try {
            assertEquals("00", com.briveren.tnvn.WalletSession.login(app, "0912345678", com.briveren.tnvn.WalletSession.PASSWORD).errorCode);
            ActivityIdentifiOnline online = Robolectric.buildActivity(ActivityIdentifiOnline.class, new Intent(app, ActivityIdentifiOnline.class)).setup().get();
            org.robolectric.shadows.ShadowLog.clear();
            online.identifyButton.performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.button_continue).performClick();   // the ID card, chosen already
            IdentifierMethodDialog methods = (IdentifierMethodDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            methods.normalCardIcon.performClick();
            methods.continueButton.performClick();
            com.briveren.tnvn.WalletScreens.settle();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs())
                assertFalse(item.msg, item.msg.contains("0912345678"));
        } finally {
            com.briveren.tnvn.WalletScreens.settle();
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }
}
