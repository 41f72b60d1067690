package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.dallenor.ui.DallenorSuccessFragment;
import app.dallenor.ui.DallenorWebFragment;
import app.payment.result2.PaymentFragment;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** Dallenor travel, wallet tab DALLENOR: the partner page is asked for the signed-in user; its payment link becomes a wallet payment (DALLENOR) that debits the wallet. */
@RunWith(RobolectricTestRunner.class)
public class DallenorActivityTest {
    private static final String PAGE = "https://travel.partner.example/";
    private WalletServer server;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static DallenorActivity open() {
        return Robolectric.buildActivity(DallenorActivity.class, new Intent().putExtra("URL", PAGE)).setup().get();
    }

    private static <T> T shown(DallenorActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void partnerPageForTheUserAndItsPaymentDebitsTheWallet() throws Exception {
        // signed out: the configured page as it is, nothing asked of the server
        DallenorWebFragment guest = open().dallenorFragment;
        assertEquals(PAGE, shadowOf(guest.webView).getLastLoadedUrl());
        assertTrue(server.table("partnerLinks").isEmpty());

        tab = WalletScreens.openTab(); // signed in, from the tab's "Du lịch Dallenor" (the seed's page and partner link)
        DallenorActivity screen = Robolectric.buildActivity(DallenorActivity.class, tab.tapService("Du lịch Dallenor")).setup().get();
        DallenorWebFragment page = screen.dallenorFragment;
        String url = WalletSession.await(() -> shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(server.table("partnerLinks").get(0).get("url").getAsString(), url);
        assertEquals("0912345678", server.table("partnerLinks").get(0).get("phoneNumber").getAsString());

        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView,
                "https://partner.example/payment?billcode=B77&merchant_code=DALLENOR&order_id=D9001&trans_amount=350000", null);
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(screen, PaymentMethodFragment.class));
        assertEquals("DALLENOR", checkout.paymentType);
        assertEquals(350000L, checkout.amount);
        assertEquals("D9001", checkout.dallenorData.orderId);
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);

        checkout.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> shown(screen, PaymentFragment.class));
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 350000, balance());
        // the order names the partner order and its bill code
        assertEquals("53|53#B77|DALLENOR|D9001|350000", server.table("transactions").get(server.table("transactions").size() - 1).get("moreInfo").getAsString());
        // the receipt opens the partner's page of the paid order
        Intent done = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        assertEquals("https://travel.partner.example/wallet?transactionId=" + pay.merchantOrderId, shadowOf(((DallenorSuccessFragment) receipt.fragment).webView).getLastLoadedUrl());
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
