package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.electric.detail.BillDetailSheet;
import app.electric.detail.ElectricBillStepTwoFragment;
import app.electric.detail.EvnStepOneFragment;
import app.electric.detail.EvnStepTwoFragment;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The electricity screen (EVNActivity, as a bill notice opens it) inquires a customer code at its province's provider, shows the bill and pays it from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class EVNActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        server.table("evnProvinces").add(JsonParser.parseString("{\"companyCode\":\"EVNCPC\",\"companyName\":\"Điện lực miền Trung\",\"provinceCode\":\"PQ\",\"serviceProviderCode\":\"EVNCPC\",\"name\":\"Đà Nẵng\"}").getAsJsonObject());
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"PQ0400765432\",\"serviceId\":\"100\",\"serviceName\":\"Tiền điện\",\"provider\":\"EVNCPC\","
                + "\"customerName\":\"Phan Thị Lan\",\"customerAddress\":\"Sơn Trà, Đà Nẵng\",\"billMonth\":\"11/2026\",\"amount\":320000,\"paid\":0}").getAsJsonObject());
        WalletScreens.fetchServices(app);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static <T> T shown(EVNActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void billOfTheCodeIsInquiredShownAndPaidFromTheWallet() throws Exception {
        EVNActivity screen = Robolectric.buildActivity(EVNActivity.class, new Intent(app, EVNActivity.class)).setup().get();
        EvnStepOneFragment one = screen.fragment;
        WalletSession.await(() -> one.provinceMap == null || one.loadingDialog.isShowing() ? null : Boolean.TRUE);
        one.customerIdInput.setText("PQ0400765432");
        one.nextButton.performClick();
        EvnStepTwoFragment bill = WalletSession.await(() -> shown(screen, EvnStepTwoFragment.class));
        String shownText = WalletScreens.text(bill.getView());
        assertTrue(shownText, shownText.contains("PQ0400765432") && shownText.contains("Phan Thị Lan") && shownText.contains("320,000đ"));

        bill.getView().findViewById(ViewIds.btnNext).performClick();
        payAtCheckout(screen, 320000L);
    }

    @Test
    public void billPeriodSheetComesBackAfterTheProcessIsKilled() throws Exception {
        ActivityController<EVNActivity> controller = Robolectric.buildActivity(EVNActivity.class, new Intent(app, EVNActivity.class)).setup();
        EvnStepOneFragment one = controller.get().fragment;
        WalletSession.await(() -> one.provinceMap == null || one.loadingDialog.isShowing() ? null : Boolean.TRUE);
        one.customerIdInput.setText("PQ0400765432");
        one.nextButton.performClick();
        EvnStepTwoFragment bill = WalletSession.await(() -> shown(controller.get(), EvnStepTwoFragment.class));
        ArrayList<View> rows = new ArrayList<>();
        bill.getView().findViewsWithText(rows, "Tháng 11/2026", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        WalletSession.await(() -> bill.getChildFragmentManager().getFragments().isEmpty() ? null : Boolean.TRUE);

        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        BillDetailSheet.billDetail = null;   // a killed process comes back with its statics unset
        EVNActivity restoredScreen = Robolectric.buildActivity(EVNActivity.class, new Intent(app, EVNActivity.class)).setup(saved).get();
        EvnStepTwoFragment restored = WalletSession.await(() -> shown(restoredScreen, EvnStepTwoFragment.class));
        BillDetailSheet sheet = (BillDetailSheet) restored.getChildFragmentManager().getFragments().get(0);
        assertTrue(WalletScreens.text(sheet.getView()).contains("Tháng 11/2026"));
    }

    @Test
    public void billOfAReminderIsInquiredForItsCustomer() throws Exception {
        NotificationRemind remind = new NotificationRemind();   // a bill notice opens the screen with its customer
        remind.customerId = "PQ0400765432";
        EVNActivity screen = Robolectric.buildActivity(EVNActivity.class, new Intent(app, EVNActivity.class).putExtra("REMIND_OBJECT", remind)).setup().get();
        WalletSession.await(() -> screen.getRemindObject() == null ? Boolean.TRUE : null); // the inquiry is sent
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // the input is filled 10 ms on, before a device's inquiry answers
        EvnStepTwoFragment bill = WalletSession.await(() -> shown(screen, EvnStepTwoFragment.class));
        String shownText = WalletScreens.text(bill.getView());
        assertTrue(shownText, shownText.contains("PQ0400765432") && shownText.contains("Phan Thị Lan") && shownText.contains("320,000đ"));
    }

    @Test
    public void billAnsweredForService32IsShownOnItsOwnStepAndPaid() throws Exception {
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"PQ0400111222\",\"serviceId\":\"100\",\"serviceCode\":\"32\",\"serviceName\":\"Tiền điện\",\"provider\":\"EVNCPC\","
                + "\"customerName\":\"Lê Văn Hùng\",\"billMonth\":\"11/2026\",\"amount\":150000,\"paid\":0}").getAsJsonObject());
        EVNActivity screen = Robolectric.buildActivity(EVNActivity.class, new Intent(app, EVNActivity.class)).setup().get();
        EvnStepOneFragment one = screen.fragment;
        WalletSession.await(() -> one.provinceMap == null || one.loadingDialog.isShowing() ? null : Boolean.TRUE);
        one.customerIdInput.setText("PQ0400111222");
        one.nextButton.performClick();
        ElectricBillStepTwoFragment bill = WalletSession.await(() -> shown(screen, ElectricBillStepTwoFragment.class));
        String shownText = WalletScreens.text(bill.getView());
        assertTrue(shownText, shownText.contains("Lê Văn Hùng") && shownText.contains("150,000đ"));
        bill.getView().findViewById(ViewIds.btnNext).performClick();
        payAtCheckout(screen, 150000L);
    }

    private void payAtCheckout(EVNActivity screen, long amount) throws Exception {
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(screen, PaymentMethodFragment.class));
        assertEquals(amount, checkout.amount);
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        checkout.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> shown(screen, PaymentFragment.class));
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - amount, balance());
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());   // the bill is settled
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
