package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.res2.ViewIds;
import app.ui.cylazo.CylaZoVoucherFragment;
import app.session.SessionManager2;
import cylazo.ui.CylaZoFragment;
import cylazo.ui.CylaZoHistoryFragment;
import cylazo.ui.CylaZoStepTwoFragment;
import stub.wallet.WalletServer;

/** CylaZo: the history tab asks to sign in; once signed in (BaseActivity's login result), it lists the wallet's recent CylaZo payments from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class UIV3CylaZoActivityTest {

    /** From the wallet tab's "CylaZo": the seed's pupil code is inquired (service 222, CYLAZO), its fee shown and paid from the wallet, each step a tap. */
    @Test
    public void pupilCodeFromTheTabIsPaidFromTheWallet() throws Exception {
        Application app = AppHarness.start();
        WalletServer server = WalletSession.startServer();
        WalletScreens.Tab tab = null;
        try {
            tab = WalletScreens.openTab();
            UIV3CylaZoActivity screen = Robolectric.buildActivity(UIV3CylaZoActivity.class, tab.tapService("CylaZo")).setup().visible().get();
            CylaZoVoucherFragment code = (CylaZoVoucherFragment) ((CylaZoFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment)).pages.get(0);
            code.cardIdInput.getEditText().setText("CZ2026001");
            HostTests.tap(WalletScreens.fingerSized(code.nextButton));
            CylaZoStepTwoFragment fee = WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof CylaZoStepTwoFragment
                    ? (CylaZoStepTwoFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
            String shown = WalletScreens.text(fee.getView());
            assertTrue(shown, shown.contains("Trần Gia Huy") && shown.contains("1,300,000đ"));
            HostTests.tap(WalletScreens.fingerSized(fee.confirmButton.button));
            Intent checkout = shadowOf(screen).getNextStartedActivity();
            assertEquals(ActivityPaymentMethodSelection.class.getName(), checkout.getComponent().getClassName());
            assertEquals("CYLAZO|1300000|CZ2026001", checkout.getStringExtra("paymentType") + "|" + checkout.getIntExtra("sumAmount", 0) + "|" + checkout.getStringExtra("customerId"));
            // the wallet on the method sheet, then "Thanh toán": debited, the order names the pupil, whose fee is settled
            ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
            HostTests.tap(WalletScreens.fingerSized(methods.walletCard.rootLayout));
            Intent done = WalletScreens.payOnCheckout(shadowOf(methods).getNextStartedActivity());
            assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
            assertEquals(200000, server.table("users").get(0).get("availableBalance").getAsLong());
            assertEquals("222|22#CZ2026001#CYLAZO#CylaZo Times City#Trần Gia Huy#10/2026#1300000#10/2026",
                    server.table("transactions").get(server.table("transactions").size() - 1).get("moreInfo").getAsString());
            assertTrue(server.table("bills").toString().contains("\"provider\":\"CYLAZO\",\"customerName\":\"Trần Gia Huy\",\"billMonth\":\"10/2026\",\"amount\":1300000,\"paid\":1"));
            // the receipt: school, pupil code, pupil name and the month paid
            String receipt = WalletScreens.text(Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().visible().get().fragment.getView());
            assertTrue(receipt, receipt.contains("CylaZo Times City\nCZ2026001\nTrần Gia Huy\n10/2026\n"));
        } finally {
            WalletScreens.settle();
            if (tab != null) tab.close();
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }

    /** The pupil code is inquired and the user leaves before the server answers: the answer lands on no screen and crashes nothing. */
    @Test
    public void leavingWhileThePupilCodeIsInquiredCrashesNothing() throws Exception {
        Application app = AppHarness.start();
        WalletServer server = WalletSession.startServer();
        try {
            assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
            ActivityController<UIV3CylaZoActivity> shown = Robolectric.buildActivity(UIV3CylaZoActivity.class, new Intent(app, UIV3CylaZoActivity.class)).setup().visible();
            CylaZoVoucherFragment code = (CylaZoVoucherFragment) ((CylaZoFragment) shown.get().getSupportFragmentManager().findFragmentById(ViewIds.fragment)).pages.get(0);
            code.cardIdInput.getEditText().setText("CZ2026001");
            synchronized (server) { // the server answers once the screen is gone
                HostTests.tap(WalletScreens.fingerSized(code.nextButton));
                shown.get().finish();
                shown.pause().stop().destroy();
            }
            WalletScreens.settle();
        } finally {
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }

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
