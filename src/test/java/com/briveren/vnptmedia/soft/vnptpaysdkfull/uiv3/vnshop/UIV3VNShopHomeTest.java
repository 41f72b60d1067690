package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The shop screen the wallet tab's VNSHOP item opens loads the address the server gives the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class UIV3VNShopHomeTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void loadsTheShopTheServerNames() throws Exception {
        UIV3VNShopHome shop = Robolectric.buildActivity(UIV3VNShopHome.class, new Intent(app, UIV3VNShopHome.class)).setup().get();
        String loaded = WalletSession.await(() -> shadowOf(shop.webView).getLastLoadedUrl());
        assertEquals(1, server.table("partnerLinks").size());
        assertEquals("0912345678", server.table("partnerLinks").get(0).get("phoneNumber").getAsString());
        assertEquals(server.table("partnerLinks").get(0).get("url").getAsString(), loaded);
    }
}
