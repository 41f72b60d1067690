package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** "register Mobile Money" (the register screen's click handler, RegisterMMConditionListener) sends the identified owner's data (user/registerMobileMoney_V10); the server keeps it once. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRegisterMMOnlineTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void ownerIsRegisteredOnceThenRefused() throws Exception {
        ActivityRegisterMMOnline screen = Robolectric.buildActivity(ActivityRegisterMMOnline.class, new Intent(app, ActivityRegisterMMOnline.class)).setup().get();
        screen.findViewById(ViewIds.btnNext).performClick();
        WalletSession.await(() -> server.table("mobileMoney").isEmpty() ? null : Boolean.TRUE);
        WalletScreens.settle();
        assertEquals("001098012345|APP", server.table("mobileMoney").get(0).get("idNumber").getAsString() + "|" + server.table("mobileMoney").get(0).get("channel").getAsString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // again: the server refuses, the failed screen shows its reason
        screen.findViewById(ViewIds.btnNext).performClick();
        Intent failed = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(ActivityRegisterMMFailed.class.getName(), failed.getComponent().getClassName());
        assertEquals("Thuê bao đã đăng ký Mobile Money.", failed.getStringArrayListExtra("LIST_REASON").get(0));
        assertEquals(1, server.table("mobileMoney").size());
    }
}
