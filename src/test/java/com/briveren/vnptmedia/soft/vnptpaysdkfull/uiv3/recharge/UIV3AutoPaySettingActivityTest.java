package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.recharge.buycard.AutoPayListFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** An item of the auto top-up screen registers a top-up on the server; its list tab asks the server for the top-ups, and its delete cancels one there; an ended session signs out. */
@RunWith(RobolectricTestRunner.class)
public class UIV3AutoPaySettingActivityTest {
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

    private static AutoPayListFragment openList(UIV3AutoPaySettingActivity activity) throws Exception {
        ShadowDialog.reset();
        activity.findViewById(ViewIds.rela_tab2).performClick();
        return WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof AutoPayListFragment && f.getView() != null) return (AutoPayListFragment) f;
            return null;
        });
    }

    @Test
    public void anItemRegistersAnAutoTopUpOnTheServer() throws Exception {
        server.table("phoneSubTypes").add(com.google.gson.JsonParser.parseString("{\"msisdn\":\"0912345678\",\"subType\":\"0\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        android.content.Intent open = new android.content.Intent(app, UIV3AutoPaySettingActivity.class).putExtra("phoneNumber", "0912345678").putExtra("amount", "50000");
        UIV3AutoPaySettingActivity activity = Robolectric.buildActivity(UIV3AutoPaySettingActivity.class, open).setup().get();
        activity.findViewById(ViewIds.item2_container).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("package_list"));
        UIV3ActivityAutoPayNapTienDinhKy topup = Robolectric.buildActivity(UIV3ActivityAutoPayNapTienDinhKy.class, next).setup().get();
        topup.continueButton.performClick();
        com.google.gson.JsonObject row = WalletSession.await(() -> server.table("autopayReceivers").isEmpty() ? null : server.table("autopayReceivers").get(0));
        assertEquals("0912345678", row.get("customerCode").getAsString());
        assertEquals("2", row.get("payBy").getAsString());
        assertEquals("50000|", row.get("optional").getAsString());
    }

    @Test
    public void endedSessionSignsOut() throws Exception {
        server.table("config").get(0).addProperty("sessionSeconds", -1);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        UIV3AutoPaySettingActivity activity = Robolectric.buildActivity(UIV3AutoPaySettingActivity.class).setup().get();
        AutoPayListFragment list = openList(activity);
        Dialog d = WalletSession.await(() -> {
            Dialog x = ShadowDialog.getLatestDialog();
            return x != null && x.isShowing() && WalletScreens.text(x.getWindow().getDecorView()).contains("Hết phiên") ? x : null;
        });
        assertFalse(SessionManager2.getInstance(app).isLoggedIn());
        assertTrue(list.receivers == null);
        d.dismiss();
    }

    @Test
    public void deleteCancelsTheTopUpOnTheServer() throws Exception {
        server.table("autopayReceivers").add(com.google.gson.JsonParser.parseString("{\"id\":7001,\"phoneNumber\":\"0912345678\",\"customerCode\":\"0912345678\","
                + "\"customerName\":\"\",\"serviceName\":\"33\",\"serviceProvider\":\"\",\"serviceProviderName\":\"Vinaphone\",\"optional\":\"50000|\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        UIV3AutoPaySettingActivity activity = Robolectric.buildActivity(UIV3AutoPaySettingActivity.class).setup().get();
        AutoPayListFragment list = openList(activity);
        WalletSession.await(() -> list.receivers != null && list.receivers.size() == 1 ? true : null);
        java.lang.reflect.Field f = com.baoyz.swipemenulistview.SwipeMenuListView.class.getDeclaredField("onMenuItemClickListener");
        f.setAccessible(true);
        ShadowDialog.reset();
        ((com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener) f.get(list.listView)).onMenuItemClick(0, null, 0);
        Dialog confirm = WalletSession.await(ShadowDialog::getLatestDialog);
        confirm.findViewById(ViewIds.button_positive).performClick();
        WalletSession.await(() -> server.table("autopayReceivers").isEmpty() && list.emptyLayout.getVisibility() == android.view.View.VISIBLE ? true : null);
    }
}
