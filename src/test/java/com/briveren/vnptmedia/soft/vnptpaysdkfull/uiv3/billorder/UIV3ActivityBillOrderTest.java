package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.electric.billorder.BillOrderStepTwoFragment;
import app.electric.billorder.ElectricInquiryFragment;
import app.electric.billorder.ReminderTabFragment;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The BILLING_PAYMENT screen looks an order code up on the server and hands its amount to checkout, where the wallet pays it. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityBillOrderTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        JsonObject order = new JsonObject();
        order.addProperty("customerId", "DH0012345");
        order.addProperty("serviceId", "102");
        order.addProperty("serviceName", "Gói cước trả trước 6 tháng");
        order.addProperty("provider", "VNP");
        order.addProperty("customerName", "Trần Thị Bình");
        order.addProperty("customerAddress", "12 Hải Châu, Đà Nẵng");
        order.addProperty("billMonth", "12/2026");
        order.addProperty("amount", 540000);
        order.addProperty("paid", 0);
        server.table("bills").add(order);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig billOrder = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig(null, 0, "BILLING_PAYMENT");
        billOrder.imgUrl = "";
        billOrder.listChannel = "2";
        WalletScreens.fetchServices(server, app, billOrder);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        app.getSharedPreferences("SDK_VnptWallet", 0).edit().remove("configService").commit();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Types the code on the inquiry tab and taps next. */
    private UIV3ActivityBillOrder inquire(String code) {
        UIV3ActivityBillOrder screen = Robolectric.buildActivity(UIV3ActivityBillOrder.class, new Intent(app, UIV3ActivityBillOrder.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderTabFragment tabs = (ReminderTabFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        ElectricInquiryFragment inquiry = (ElectricInquiryFragment) tabs.fragmentList.get(0);
        inquiry.customerIdInput.getEditText().setText(code);
        ShadowDialog.reset();
        inquiry.nextButton.performClick();
        return screen;
    }

    @Test
    public void orderFoundOnServerGoesToCheckoutWithItsAmount() throws Exception {
        UIV3ActivityBillOrder screen = inquire("DH0012345");
        BillOrderStepTwoFragment detail = WalletSession.await(() -> {
            Object f = screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof BillOrderStepTwoFragment ? (BillOrderStepTwoFragment) f : null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Trần Thị Bình", ((TextView) detail.convertView.findViewById(ViewIds.tvName)).getText().toString());
        assertEquals("DH0012345", ((TextView) detail.convertView.findViewById(ViewIds.tvID)).getText().toString());
        assertTrue(detail.llDetail.getChildCount() > 0);
        detail.proceedToPayment();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        assertEquals("BILLORDER", next.getStringExtra("paymentType"));
        assertEquals(540000, next.getIntExtra("sumAmount", 0));
        assertEquals("DH0012345", next.getStringExtra("customerId"));

        // "Thanh toán" from the wallet: debited, and the order is settled on the server
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        methods.walletCard.rootLayout.performClick();
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        pay.continueButton.performClick();
        WalletSession.await(() -> server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt() == 1 ? true : null);
        assertEquals(1500000 - 540000, server.table("users").get(0).get("availableBalance").getAsLong());
    }

    @Test
    public void orderAboveTheAppLimitShowsTheLimitMessageAtPayment() throws Exception {
        JsonObject order = server.table("bills").get(server.table("bills").size() - 1).deepCopy();
        order.addProperty("customerId", "DH0077777");
        order.addProperty("amount", 3000000000L);
        server.table("bills").add(order);
        UIV3ActivityBillOrder screen = inquire("DH0077777");
        BillOrderStepTwoFragment detail = WalletSession.await(() -> {
            Object f = screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof BillOrderStepTwoFragment ? (BillOrderStepTwoFragment) f : null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        detail.proceedToPayment();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("vượt quá hạn mức"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        UIV3ActivityBillOrder screen = inquire("DH9999999");
        Dialog d = WalletSession.await(() -> {
            Dialog x = ShadowDialog.getLatestDialog();
            return x != null && x.isShowing() && texts(x.getWindow().getDecorView()).contains("không tồn tại") ? x : null;
        });
        assertTrue(d.isShowing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof ReminderTabFragment);
    }
}
