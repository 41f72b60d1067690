package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.core.notify.store.AppPreferences;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import stub.wallet.WalletServer;

/** The legacy wallet home shows the session balance, loads the service grid (config/getConfig), the fee and limit tables, and refreshes the balance on request. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private WalletServer server;
    private Application app;
    private List<TransactionFee> feesA, feesB;
    private ActivityController<HomeActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        WalletScreens.clearServices(app);
        feesA = AppConstants.transactionFeesA;
        feesB = AppConstants.transactionFeesB;
        AppConstants.transactionFeesA = null;
        AppConstants.transactionFeesB = null;
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        new AppPreferences(app).setVersionConfig(0);
        AppConstants.transactionFeesA = feesA;
        AppConstants.transactionFeesB = feesB;
        AppConstants.selectedBusDate = "";
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** The server's grid: group 1 with one top-up service. */
    private void serveGroup() {
        JsonObject topup = new JsonObject();
        topup.addProperty("serviceCode", "TOPUP");
        topup.addProperty("serviceName", "Nạp tiền điện thoại");
        topup.addProperty("status", 1);
        JsonArray services = new JsonArray();
        services.add(topup);
        JsonObject group = new JsonObject();
        group.addProperty("serviceGroupId", 1);
        group.addProperty("name", "Dịch vụ nổi bật");
        group.add("listService", services);
        server.table("serviceGroups").add(group);
    }

    @Test
    public void showsBalanceLoadsConfigFeesAndRefreshes() throws Exception {
        serveGroup();
        server.table("config").get(0).addProperty("configVersion", 3);

        WalletSession.login(app, "0912345678", WalletSession.PASSWORD);

        screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).create().start().postCreate(null).resume();
        HomeActivity home = screen.get();
        View root = home.homeFragment.getView();
        TextView balance = root.findViewById(ViewIds.tvActiveBalance);
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.lnLogged).getVisibility());
        assertEquals("1,500,000Đ", balance.getText().toString());

        AppPreferences store = new AppPreferences(app);
        WalletSession.await(() -> store.getConfigService());
        assertEquals(3, store.getVersionConfig());
        assertTrue(store.getConfigService().contains("Nạp tiền điện thoại") && store.getConfigService().contains("Dịch vụ nổi bật"));
        WalletSession.await(() -> AppConstants.transactionFeesA != null && AppConstants.transactionFeesB != null ? true : null);
        assertTrue(AppConstants.transactionFeesA.size() > 0 && AppConstants.transactionFeesB.size() > 0);

        // a push with NEED_REFRESH_MONEY reloads the wallet user and shows the server's balance
        for (JsonObject u : server.table("users")) if ("0912345678".equals(u.get("phoneNumber").getAsString())) u.addProperty("availableBalance", 1200000);
        // the refresh runs only while the home is shown; shown, it re-lays itself out every frame, so frames run only as time passes
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        screen.visible();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!home.homeFragment.isVisible()) main.idleFor(Duration.ofMillis(20)); // its first frame attaches the window
        home.onNewIntent(new Intent(app, HomeActivity.class).putExtra("NEED_REFRESH_MONEY", true));
        for (long end = System.currentTimeMillis() + 30000; !"1,200,000Đ".equals(balance.getText().toString()); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("balance not refreshed in 30 s");
            main.idleFor(Duration.ofMillis(20)); // a frame or so at a time
        }
    }

    @Test
    public void signedOutShowsLoginKeepsCurrentConfigAndFetchesNoFees() throws Exception {
        // the cached grid is kept while the server's config version is not newer than the saved one
        WalletScreens.fetchServices(server, app, new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig("Mua thẻ", 0, "BUYCARD"));
        serveGroup();
        new AppPreferences(app).setVersionConfig(3);
        server.table("config").get(0).addProperty("configVersion", 3);
        screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).create().start().postCreate(null).resume();
        HomeActivity home = screen.get();
        View root = home.homeFragment.getView();
        assertEquals(View.GONE, root.findViewById(ViewIds.lnLogged).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.lnNotLogin).getVisibility());
        WalletScreens.settle();
        assertTrue(WalletScreens.text(root.findViewById(ViewIds.lnInput)).contains("Dịch vụ"));
        assertFalse(WalletScreens.text(root.findViewById(ViewIds.lnInput)).contains("nổi bật"));
        assertTrue(new AppPreferences(app).getConfigService().contains("BUYCARD"));
        assertNull(AppConstants.transactionFeesA);
        assertNull(AppConstants.transactionFeesB);
    }
}
