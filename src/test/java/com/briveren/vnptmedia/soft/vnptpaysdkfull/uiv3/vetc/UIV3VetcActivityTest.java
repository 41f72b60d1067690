package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.norbenor.inquiry.ui.ElectricStepTwoFragment;
import app.norbenor.inquiry.ui.VetcStepOneFragment;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The VETC grid item looks the toll account up on the server, shows its owner and hands the top-up to checkout, where the wallet pays it. */
@RunWith(RobolectricTestRunner.class)
public class UIV3VetcActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("partnerAccounts").add(JsonParser.parseString("{\"customerId\":\"VETC0123456\",\"serviceId\":\"118\",\"provider\":\"VETC\",\"name\":\"NGUYEN VAN AN\",\"status\":\"1\"}").getAsJsonObject());
        server.table("partnerAccounts").add(JsonParser.parseString("{\"customerId\":\"VETC0999999\",\"serviceId\":\"118\",\"provider\":\"VETC\",\"name\":\"TRAN THI BINH\",\"status\":\"0\"}").getAsJsonObject());
        WalletScreens.fetchServices(app);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static Object inquire(UIV3VetcActivity activity, String account) throws Exception {
        VetcStepOneFragment one = activity.vetcFragment;
        one.idInput.getEditText().setText(account);
        ShadowDialog.reset();
        one.nextButton.performClick();
        return WalletSession.await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (f instanceof ElectricStepTwoFragment) return f;
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d != one.loadingDialog.dialog ? d : null;
        });
    }

    @Test
    public void activeAccountIsShownAndToppedUpInactiveOneRefused() throws Exception {
        UIV3VetcActivity activity = Robolectric.buildActivity(UIV3VetcActivity.class).setup().get();

        Object refused = inquire(activity, "vetc0999999");
        assertTrue(refused instanceof Dialog);
        String message = WalletScreens.text(((Dialog) refused).getWindow().getDecorView());
        assertTrue(message, message.contains("không hoạt động"));
        ((Dialog) refused).dismiss();

        ElectricStepTwoFragment two = (ElectricStepTwoFragment) inquire(activity, "vetc0123456");
        String shown = WalletScreens.text(two.getView());
        assertTrue(shown, shown.contains("NGUYEN VAN AN") && shown.contains("VETC0123456"));

        two.cashInput.getUiv3EditText().setText("5000");
        assertTrue(!two.nextButton.isEnabled());
        two.cashInput.getUiv3EditText().setText("50000");
        two.nextButton.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("VETC", checkout.getStringExtra("paymentType"));
        assertEquals(50000, checkout.getIntExtra("sumAmount", 0));
        assertEquals("VETC0123456", checkout.getStringExtra("customerId"));

        // "Thanh toán" from the wallet: debited once, the top-up recorded for the account, and the result shown; then the same top-up again in this session
        for (int paidCount = 1; paidCount <= 2; paidCount++) {
            ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            methods.walletCard.rootLayout.performClick();
            PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
            WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
            pay.continueButton.performClick();
            Intent done = WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
            assertEquals(1500000 - paidCount * 50000, server.table("users").get(0).get("availableBalance").getAsLong());
            JsonObject paid = server.table("transactions").get(server.table("transactions").size() - 1);
            assertEquals("50000|118|VETC0123456", paid.get("amount").getAsString() + "|" + paid.get("moreInfo").getAsString());
            ActivityPaymentResult result = Robolectric.buildActivity(ActivityPaymentResult.class, done).setup().get();
            assertTrue(WalletScreens.text(result.getWindow().getDecorView()).contains("Giao dịch thành công"));
        }
    }

    /** Opened with no service item and no stored service config, the form still shows and looks the account up. */
    @Test
    public void formOpensWithoutStoredConfig() throws Exception {
        WalletScreens.clearServices(app);
        UIV3VetcActivity activity = Robolectric.buildActivity(UIV3VetcActivity.class).setup().get();
        assertTrue(activity.vetcFragment.nextButton.isShown());
        ElectricStepTwoFragment two = (ElectricStepTwoFragment) inquire(activity, "vetc0123456");
        assertTrue(WalletScreens.text(two.getView()).contains("NGUYEN VAN AN"));
    }
}
