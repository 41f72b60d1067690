package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.electric.payment.WaterInquiryFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The WATER grid item inquires the water company's bills on the server, shows them and hands the oldest to checkout, where the wallet pays it. */
@RunWith(RobolectricTestRunner.class)
public class UIV3WaterActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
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
        AppConstants.waterCompanies.clear();
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static Object inquire(UIV3WaterActivity activity, String customer) throws Exception {
        WaterInquiryFragment one = (WaterInquiryFragment) activity.waterFragment.fragments.get(0);
        assertEquals("NUOCHN", one.selectedCompany.getCompanyCode());
        one.customerIdView.getEditText().setText(customer);
        ShadowDialog.reset();
        java.lang.reflect.Field loading = WaterInquiryFragment.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        Dialog spinner = ((app.common.dialog.loading.LoadingDialog) loading.get(one)).dialog;
        one.getView().findViewById(ViewIds.btnNext).performClick();
        return WalletSession.await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (f instanceof WaterPaymentStepTwoFragment) return f;
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d != spinner ? d : null;
        });
    }

    @Test
    public void billsAreShownOldestPaidFirstUnknownCustomerRefused() throws Exception {
        UIV3WaterActivity activity = Robolectric.buildActivity(UIV3WaterActivity.class).setup().get();

        assertTrue(inquire(activity, "HN0000000") instanceof Dialog);
        ShadowDialog.getLatestDialog().dismiss();

        WaterPaymentStepTwoFragment bills = (WaterPaymentStepTwoFragment) inquire(activity, "HN0099881");
        String shown = WalletScreens.text(bills.getView());
        assertTrue(shown, shown.contains("Đỗ Minh Châu") && shown.contains("Nước sạch Hà Nội") && shown.contains("10/2026") && shown.contains("11/2026"));

        payOldest(activity, bills, 98000);
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 2).get("paid").getAsInt());
        assertEquals(0, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        assertEquals(1500000 - 98000, server.table("users").get(0).get("availableBalance").getAsLong());

        // the next payment in the same session: the app keeps the balance the debit reply gives, so the wallet pays the next month too
        activity.onBackPressed();
        payOldest(activity, (WaterPaymentStepTwoFragment) inquire(activity, "HN0099881"), 126000);
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        assertEquals(1500000 - 98000 - 126000, server.table("users").get(0).get("availableBalance").getAsLong());
    }

    /** VSMT opened before the wallet has stored its service config (a fresh install): the inquiry page shows. */
    @Test
    public void vsmtOpensBeforeTheServiceConfigIsStored() throws Exception {
        WalletScreens.clearServices(app);
        UIV3VsmtActivity activity = Robolectric.buildActivity(UIV3VsmtActivity.class).setup().get();
        app.electric.payment.step.PaymentFragment inquiry = WalletSession.await(() -> activity.fragment == null || activity.fragment.fragments.isEmpty()
                || activity.fragment.fragments.get(0).getView() == null ? null : (app.electric.payment.step.PaymentFragment) activity.fragment.fragments.get(0));
        assertTrue(inquiry.customerIdInput.isShown());
    }

    /** The shown bills' oldest month (of this amount) to checkout, where the wallet pays it and the receipt opens. */
    private static void payOldest(UIV3WaterActivity activity, WaterPaymentStepTwoFragment bills, int amount) throws Exception {
        ((UIV3PaymentConfirmButton) bills.getView().findViewById(ViewIds.btnNext)).button.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(amount, checkout.getIntExtra("sumAmount", 0));
        assertEquals("NUOCHN", checkout.getStringExtra("provinceId"));
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        methods.walletCard.rootLayout.performClick();
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        pay.continueButton.performClick();
        Intent receipt = WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), receipt.getComponent().getClassName());
    }
}
