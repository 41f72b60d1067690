package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The wallet tab's ALITAXI item asks the server for the taxi partner's page and, once confirmed, opens it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeUIV3TaxiTest {
    private WalletServer wallet;
    private Application app;
    private MainActivity main;
    private FragmentHomeUIV3 home;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        wallet = WalletSession.startServer();
        SessionManager2.getInstance(app).setLoggedIn(false);
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        wallet.stop();
    }

    @Test
    public void taxiOpensThePartnersPageForTheSignedInUser() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ShadowDialog.reset();
        home.openService(new ServiceConfig("", 0, "ALITAXI"));
        Dialog confirm = WalletSession.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(ViewIds.button_positive) != null ? d : null;
        });
        assertEquals(1, wallet.table("partnerLinks").size());
        JsonObject link = wallet.table("partnerLinks").get(0);
        assertEquals("0912345678", link.get("phoneNumber").getAsString());
        confirm.findViewById(ViewIds.button_positive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AliActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link.get("url").getAsString(), next.getStringExtra("url"));
    }
}
