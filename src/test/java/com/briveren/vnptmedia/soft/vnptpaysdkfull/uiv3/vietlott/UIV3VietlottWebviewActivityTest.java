package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.notify.store.AppPreferences;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/**
 * The VIETLOTT item (after a one-time consent) asks the server for the game page and opens it; the
 * page's pay link becomes a payment of its amount handed to checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VietlottWebviewActivityTest {
    private WalletServer server;
    private Application app;
    private MainActivity main;
    private FragmentHomeUIV3 home;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        SessionManager2.getInstance(app).setLoggedIn(false);
        new AppPreferences(app).setShowAlertVietlott(false);
        main = Robolectric.buildActivity(MainActivity.class).create().start().get();
        home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        shadowOf(main).clearNextStartedActivities();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        new AppPreferences(app).setShowAlertVietlott(false);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private Intent awaitStarted() throws Exception {
        return WalletSession.await(() -> shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gamePageFromServerAndItsPayLinkGoToCheckout() throws Exception {
        ShadowDialog.reset();
        home.openService(new ServiceConfig("", 0, "VIETLOTT"));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(0, server.table("partnerLinks").size());
        consent.findViewById(ViewIds.button_positive).performClick();
        Intent page = awaitStarted();
        assertEquals(UIV3VietlottWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.table("partnerLinks").get(0).get("url").getAsString(), page.getStringExtra("URL"));
        assertEquals("0912345678", server.table("partnerLinks").get(0).get("phoneNumber").getAsString());

        // consent is asked once: the next tap reaches the server with no click on any dialog
        ShadowDialog.reset();
        home.openService(new ServiceConfig("", 0, "VIETLOTT"));
        assertEquals(UIV3VietlottWebviewActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(2, server.table("partnerLinks").size());

        UIV3VietlottWebviewActivity web = Robolectric.buildActivity(UIV3VietlottWebviewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("URL"), shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView,
                "https://vietlott.partner.example/pay?ACCOUNT=0912345678&PARTNER=VIETLOTT&MONEY=50000&TRANS_ID=VL778&INFO=Mega645");
        Intent detailIntent = shadowOf(web).getNextStartedActivity();
        assertEquals(UIV3VietlottPaymentDetail.class.getName(), detailIntent.getComponent().getClassName());
        assertTrue(web.isFinishing());

        UIV3VietlottPaymentDetail detail = Robolectric.buildActivity(UIV3VietlottPaymentDetail.class, detailIntent).setup().get();
        assertEquals("0912345678", detail.idText.getText().toString());
        assertEquals("50,000 đ", detail.moneyText.getText().toString());
        detail.confirmButton.button.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityPaymentDetail.class.getName(), pay.getComponent().getClassName());
        assertEquals("VIETLOTT", pay.getStringExtra("paymentType"));
        assertEquals(50000, pay.getIntExtra("sumAmount", 0));
        VietlottDataPayment data = (VietlottDataPayment) pay.getSerializableExtra("vietlottDataPayment");
        assertEquals("VL778", data.getTransId());
        assertEquals(page.getStringExtra("inquireId"), data.getInquireId());
    }
}
