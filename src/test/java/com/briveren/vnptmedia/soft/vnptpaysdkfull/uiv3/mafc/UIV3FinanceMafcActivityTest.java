package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** MAFC repayment as ActivityHome.openServiceDeepLink (and AllServiceActivity, promotions) open it: with no extras. */
@RunWith(RobolectricTestRunner.class)
public class UIV3FinanceMafcActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void bareStartShowsTheConfiguredLender() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        WalletScreens.clearServices(app);
        server.table("serviceGroups").add(com.google.gson.JsonParser.parseString("{\"name\":\"Tài chính\",\"listService\":[{\"serviceCode\":\"MAFC\","
                + "\"serviceName\":\"Tài chính Mirae Asset\",\"status\":1}]}").getAsJsonObject());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        WalletScreens.settle();
        shadowOf(home).clearNextStartedActivities();
        home.openServiceDeepLink("MAFC");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UIV3FinanceMafcActivity.class.getName(), open.getComponent().getClassName());
        UIV3FinanceMafcActivity mafc = Robolectric.buildActivity(UIV3FinanceMafcActivity.class, open).setup().get();
        WalletScreens.settle();
        String shown = WalletScreens.text(mafc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Tài chính Mirae Asset"));
    }
}
