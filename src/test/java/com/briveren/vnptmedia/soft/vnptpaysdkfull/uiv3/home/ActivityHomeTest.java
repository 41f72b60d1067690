package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/**
 * The wallet home (its first tab) shows the signed-in user's name and the balance from the server, hidden until
 * asked for; with no grid cached it loads the server's service config.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {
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
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** At 480x800 the bottom bar sits under the tab's page, so the balance's eye icon is tapped where it shows. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void serversBalanceShowsOnlyWhenAsked() throws Exception {
        server.table("users").get(0).addProperty("availableBalance", 1234000);
        WalletScreens.clearServices(app);
        com.google.gson.JsonObject group = new com.google.gson.JsonObject(), topup = new com.google.gson.JsonObject();
        topup.addProperty("serviceCode", "TOPUP");
        topup.addProperty("serviceName", "Nạp tiền điện thoại");
        topup.addProperty("status", 1);
        group.addProperty("name", "Dịch vụ nổi bật");
        group.add("listService", new com.google.gson.JsonArray());
        group.getAsJsonArray("listService").add(topup);
        server.table("serviceGroups").add(group);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        WalletScreens.settle();
        FragmentHomeUIV3 tab = (FragmentHomeUIV3) home.fragments.get(0);
        UIV3HomeLoggIned panel = tab.accountPanel.getUiv3HomeLoggIned();
        assertEquals(View.INVISIBLE, panel.moneyContentText.getVisibility());
        com.briveren.tnvn.HostTests.tap(panel.showMoneyIcon);
        assertEquals(View.VISIBLE, panel.moneyContentText.getVisibility());
        assertEquals("1,234,000 đ", panel.moneyContentText.getText().toString());
        assertTrue(WalletScreens.text(tab.getView()).contains("Nguyễn Văn An"));
        String grid = app.getSharedPreferences("SDK_VnptWallet", android.content.Context.MODE_PRIVATE).getString("configService", "");
        assertTrue(grid, grid.contains("Nạp tiền điện thoại") && grid.contains("Dịch vụ nổi bật"));
    }

    /** From the wallet home: the profile tab's "personal info" row opens the signed-in user's details over the tabs. */
    @Test
    public void profileTabOpensPersonalInfo() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        WalletScreens.settle();
        home.fragments.get(3).getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.lnProfileInfo).performClick();
        WalletScreens.settle();
        androidx.fragment.app.Fragment info = home.getSupportFragmentManager().findFragmentById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.fragment);
        assertTrue(String.valueOf(info), info instanceof app.avatar.crop.ProfileInfoFragment && info.getView().isShown());
        assertTrue(WalletScreens.text(info.getView()).contains("Nguyễn Văn An"));
    }

    /** Wallet-core 31 from the wallet home's deep link, as its other starters (all services, promotions) open it: MAFC with no extras. */
    @Test
    public void deepLinkOpensMafcWithTheConfiguredLender() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        WalletScreens.clearServices(app);
        server.table("serviceGroups").add(com.google.gson.JsonParser.parseString("{\"name\":\"Tài chính\",\"listService\":[{\"serviceCode\":\"MAFC\","
                + "\"serviceName\":\"Tài chính Mirae Asset\",\"status\":1}]}").getAsJsonObject());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        WalletScreens.settle();
        org.robolectric.Shadows.shadowOf(home).clearNextStartedActivities();
        home.openServiceDeepLink("MAFC");
        Intent open = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(UIV3FinanceMafcActivity.class.getName(), open.getComponent().getClassName());
        UIV3FinanceMafcActivity mafc = Robolectric.buildActivity(UIV3FinanceMafcActivity.class, open).setup().get();
        WalletScreens.settle();
        String shown = WalletScreens.text(mafc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Tài chính Mirae Asset"));
        WalletScreens.clearServices(app);
    }
}
