package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.finance.service.ui.PaymentDetailFragment;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** FE Credit: the contract's debt, minimum and due date come from the collection server; the repayment goes to checkout, where the wallet pays it. */
@RunWith(RobolectricTestRunner.class)
public class FECreaditHomeActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"FE2026000123\",\"serviceId\":\"32\",\"provider\":\"FECREDIT\","
                + "\"customerName\":\"Nguyễn Văn An\",\"amount\":3250000,\"paid\":0,\"options\":"
                + "\"Tên KH: Nguyễn Văn An - CMND: 001098012345 - Hạn thanh toán: 15-12-2026 - Min: 1,500,000 VND\"}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppConstants.sessionToken = null;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** What the wallet tab's FECREDIT item starts. */
    private Intent gridItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        FragmentHomeUIV3 home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        shadowOf(main).clearNextStartedActivities();
        home.openService(new ServiceConfig("FE Credit", 0, "FECREDIT"));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void debtFromServerAndRepaymentToCheckout() throws Exception {
        long before = System.currentTimeMillis();
        Intent open = gridItem();
        assertEquals(FECreaditHomeActivity.class.getName(), open.getComponent().getClassName());
        FECreaditHomeActivity screen = Robolectric.buildActivity(FECreaditHomeActivity.class, open).setup().get();
        screen.inputBox.setText("fe2026-000123");
        assertEquals("FE2026000123", screen.inputBox.getText());
        screen.continueButton.performClick();
        Intent detailIntent = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        long after = System.currentTimeMillis();
        assertEquals(FECreditTransactionDetail.class.getName(), detailIntent.getComponent().getClassName());

        FECreditTransactionDetail detail = Robolectric.buildActivity(FECreditTransactionDetail.class, detailIntent).setup().get();
        assertEquals("Nguyễn Văn An", detail.customerNameView.getText().toString());
        assertEquals("3,250,000 đ", detail.debitAmountView.getText().toString());
        assertEquals("1,500,000 đ", detail.minAmountView.getText().toString());
        assertEquals("15/12/2026", detail.dateCheckOutView.getText().toString());

        // rule: under 1,000 đ is refused on the screen
        detail.moneyInput.setText("500");
        ShadowDialog.reset();
        detail.paymentConfirmButton.button.performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).contains("tối thiểu là 1.000đ"));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        detail.moneyInput.setText("1500000");
        detail.paymentConfirmButton.button.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), next.getComponent().getClassName());
        assertEquals("FECREDIT", next.getStringExtra("paymentType"));
        assertEquals(1500000, next.getIntExtra("sumAmount", 0));
        assertEquals("FE2026000123", next.getStringExtra("receivePhone"));

        // "Thanh toán" from the wallet: debited, and the contract owes the rest on the server
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        methods.walletCard.rootLayout.performClick();
        PaymentDetailFragment pay = (PaymentDetailFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> pay.createTransactionResponse);
        WalletScreens.settle();
        pay.continueButton.performClick();
        WalletSession.await(() -> server.table("users").get(0).get("availableBalance").getAsLong() == 0 ? true : null);
        assertEquals(3250000 - 1500000, server.table("bills").get(server.table("bills").size() - 1).get("amount").getAsLong());

        // the order carries the inquiry: the app's request id under TRANS_REQUEST_ID, the partner's reply id under TRANS_RESPONSE_ID
        List<JsonObject> paid = server.table("transactions");
        JsonObject inquiry = JsonParser.parseString(paid.get(paid.size() - 1).get("description").getAsString()).getAsJsonObject();
        long requestId = Long.parseLong(inquiry.get("TRANS_REQUEST_ID").getAsString());
        assertTrue(requestId >= before && requestId <= after);
        assertTrue(Long.parseLong(inquiry.get("TRANS_RESPONSE_ID").getAsString()) < before);
    }
}
