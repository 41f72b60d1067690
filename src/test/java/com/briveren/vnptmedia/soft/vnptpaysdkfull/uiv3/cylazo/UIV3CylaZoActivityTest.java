package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res2.ViewIds;
import app.session.SessionManager2;
import cylazo.ui.CylaZoFragment;
import cylazo.ui.CylaZoHistoryFragment;
import stub.wallet.WalletServer;

/** Wallet-core job 30 (CylaZo): the history tab asks to sign in; once signed in (BaseActivity's login result), it lists the wallet's recent CylaZo payments from the server. */
@RunWith(RobolectricTestRunner.class)
public class UIV3CylaZoActivityTest {

    @Test
    public void historyTabListsRecentPaymentsAfterSignIn() throws Exception {
        Application app = AppHarness.start();
        WalletServer server = WalletSession.startServer();
        try {
            server.table("reminds").add(JsonParser.parseString("{\"inquireId\":\"C1\",\"walletId\":\"9001\",\"serviceCode\":\"221\",\"serviceProviderCode\":\"CYLAZO\","
                    + "\"groupName\":\"Học phí\",\"customerCode\":\"CZ2026001\",\"customerName\":\"Lê Minh Anh\",\"amount\":\"4500000\",\"type\":\"1\"}").getAsJsonObject());
            UIV3CylaZoActivity screen = Robolectric.buildActivity(UIV3CylaZoActivity.class, new Intent(app, UIV3CylaZoActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            CylaZoFragment tabs = (CylaZoFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            tabs.selectPage(1);
            shadowOf(Looper.getMainLooper()).idle();
            CylaZoHistoryFragment history = (CylaZoHistoryFragment) tabs.pages.get(1);
            assertEquals(View.VISIBLE, history.emptyView.getVisibility());

            assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
            screen.refreshTimerIfLoggedIn(100);
            WalletSession.await(() -> history.items.isEmpty() ? null : Boolean.TRUE);
            assertEquals("CZ2026001", history.items.get(0).getCustomerCode());
            assertEquals(View.VISIBLE, history.recentContainer.getVisibility());
        } finally {
            WalletScreens.settle();
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }
}
