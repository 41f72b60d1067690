package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.payment.webview.WaterDetailFragment;
import app.payment.webview.WaterFragment;
import app.payment.webview.WebPaymentFragment;
import app.pay.storage.CustomerDao;
import app.payment.result2.PaymentFragment;
import app.payment.result2.PaymentResultFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The water screen (WaterActivity, as a bill notice opens it) inquires a customer code at the configured water company, lists the unpaid months and pays the oldest from the wallet, the next from the linked bank. */
@RunWith(RobolectricTestRunner.class)
public class WaterActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        for (String month : new String[]{"10/2026\",\"amount\":98000", "11/2026\",\"amount\":126000"})
            server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HN0099881\",\"serviceId\":\"32\",\"serviceName\":\"Tiền nước\",\"provider\":\"NUOCHN\","
                    + "\"customerName\":\"Đỗ Minh Châu\",\"customerAddress\":\"Đống Đa, Hà Nội\",\"billMonth\":\"" + month + ",\"paid\":0}").getAsJsonObject());
        WalletScreens.fetchServices(app);
        AppConstants.waterCompanies.clear();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        AppConstants.waterCompanies.clear();
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static <T> T shown(WaterActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void billsOfTheCodeAreShownAndPaidFromTheWalletThenTheLinkedBank() throws Exception {
        WaterActivity screen = Robolectric.buildActivity(WaterActivity.class, new Intent(app, WaterActivity.class)).setup().get();
        WaterFragment one = WalletSession.await(() -> shown(screen, WaterFragment.class));
        assertEquals("Nước sạch Hà Nội", one.tvCompanyName.getText().toString());
        PaymentMethodFragment checkout = checkout(screen, "Tháng 11/2026");
        // the oldest month is the one selected for payment
        assertEquals(98000L, checkout.amount);
        // the customer code is kept on the phone for the next visit
        assertEquals("HN0099881", new CustomerDao(app).findCustomer("VNPT", "HN0099881").customerId);
        checkout.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> shown(screen, PaymentFragment.class));
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 98000, balance());
        // the customer code the screen hands on names the order's account: that month is settled on the server
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 2).get("paid").getAsInt());

        // the next month from the linked bank: the bank's page sends its OTP, the right one pays the month from the bank account
        WaterActivity again = Robolectric.buildActivity(WaterActivity.class, new Intent(app, WaterActivity.class)).setup().get();
        PaymentMethodFragment bankCheckout = checkout(again, "Tháng 11/2026");
        assertEquals(126000L, bankCheckout.amount);
        bankCheckout.cardConnectLayout.performClick();
        bankCheckout.continueButton.performClick();
        PaymentFragment bankPay = WalletSession.await(() -> shown(again, PaymentFragment.class));
        WalletSession.await(() -> bankPay.transactionResponse == null || bankPay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        bankPay.continueButton.performClick();
        WebPaymentFragment bank = WalletSession.await(() -> {   // the water bill's gateway page, inside the checkout's bank-page step
            PaymentResultFragment step = shown(again, PaymentResultFragment.class);
            return step != null && step.page.getView() != null ? (WebPaymentFragment) step.page : null;
        });
        WalletScreens.payOnBankPage(bank.webView, server);
        Intent receipt = WalletSession.await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        assertEquals(20000000 - 126000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
        assertEquals(before - 98000, balance());
    }

    /** The bank page's success redirect on a water bill: while the server is slow to answer the order's status, the screen is not held up; the answer (still unpaid) reads as pending at the poll's end. */
    @Test
    public void bankPageSuccessLeavesTheScreenFreeWhileTheStatusIsAsked() throws Exception {
        WaterActivity screen = Robolectric.buildActivity(WaterActivity.class, new Intent(app, WaterActivity.class)).setup().get();
        PaymentMethodFragment checkout = checkout(screen, "Tháng 11/2026");
        checkout.cardConnectLayout.performClick();
        checkout.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> shown(screen, PaymentFragment.class));
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        pay.continueButton.performClick();
        WebPaymentFragment bank = WalletSession.await(() -> {
            PaymentResultFragment step = shown(screen, PaymentResultFragment.class);
            return step != null && step.page.getView() != null ? (WebPaymentFragment) step.page : null;
        });
        AtomicBoolean released = WalletSession.holdServer(server);
        shadowOf(bank.webView).getWebViewClient().shouldOverrideUrlLoading(bank.webView, "https://bank.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen waited for the server", released.get());
        WalletSession.await(() -> bank.statusRequestTask.getStatus() == AsyncTask.Status.FINISHED ? Boolean.TRUE : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(bank.contactDialog.isShowing());
    }

    /** The code's bills inquired on the water screen (the newest month shown), the oldest handed to checkout. */
    private static PaymentMethodFragment checkout(WaterActivity screen, String newest) throws Exception {
        WaterFragment one = WalletSession.await(() -> shown(screen, WaterFragment.class));
        one.customerId.setText("HN0099881");
        one.butContinue.performClick();
        WaterDetailFragment bill = WalletSession.await(() -> shown(screen, WaterDetailFragment.class));
        String shownText = WalletScreens.text(bill.getView());
        assertTrue(shownText, shownText.contains("HN0099881") && shownText.contains("Đỗ Minh Châu") && shownText.contains(newest) && shownText.contains("126,000đ"));
        bill.getView().findViewById(ViewIds.continue_button).performClick();
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(screen, PaymentMethodFragment.class));
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        return checkout;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
