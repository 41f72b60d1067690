package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.google.gson.JsonObject;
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

    /** VSMT whose company list did not load (no company chosen; the stand-in serves none): a tap on the guide leaves the inquiry page as it is. */
    @Test
    public void vsmtGuideWithNoCompanyKeepsThePage() throws Exception {
        AppConstants.waterCompaniesFiltered.clear();
        UIV3VsmtActivity activity = Robolectric.buildActivity(UIV3VsmtActivity.class).setup().get();
        app.electric.payment.step.PaymentFragment inquiry = WalletSession.await(() -> activity.fragment == null || activity.fragment.fragments.isEmpty()
                || activity.fragment.fragments.get(0).getView() == null ? null : (app.electric.payment.step.PaymentFragment) activity.fragment.fragments.get(0));
        Dialog failed = WalletSession.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(ViewIds.button_positive) != null ? d : null;
        });
        HostTests.tap(failed.findViewById(ViewIds.button_positive));   // the list's error message, closed
        HostTests.tap(inquiry.getView().findViewById(ViewIds.tvGuide));
        WalletScreens.settle();
        assertTrue(inquiry.customerIdInput.isShown());
    }

    /**
     * VSMT auto-pay: a saved customer of a company that the app's company list does not hold is inquired and registered at its
     * own company.
     */
    @Test
    public void autoPayOfASavedCustomerOfAnUnlistedCompanyIsRegisteredAtItsCompany() throws Exception {
        AppConstants.waterCompaniesFiltered.clear();
        server.table("reminds").clear();   // this test's reminder only
        server.table("reminds").add(JsonParser.parseString("{\"inquireId\":\"RV1\",\"walletId\":\"9001\",\"serviceCode\":\"230\",\"serviceProviderCode\":\"CTNKH\","
                + "\"provinceId\":\"WATER\",\"groupName\":\"Tiền nước\",\"customerCode\":\"KH0077123\",\"customerName\":\"Phan Văn Tài\",\"type\":\"0\"}").getAsJsonObject());
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"KH0077123\",\"serviceId\":\"230\",\"serviceName\":\"Tiền nước\",\"provider\":\"CTNKH\","
                + "\"customerName\":\"Phan Văn Tài\",\"billMonth\":\"11/2026\",\"amount\":87000,\"paid\":0}").getAsJsonObject());
        Intent open = new Intent(app, UIV3VsmtActivity.class).putExtra("AUTOPAY", true);
        UIV3VsmtActivity activity = Robolectric.buildActivity(UIV3VsmtActivity.class, open).setup().get();
        WalletSession.await(() -> activity.fragment == null || activity.fragment.fragments.isEmpty() ? null : Boolean.TRUE);
        HostTests.tap(activity.fragment.getView().findViewById(ViewIds.rlTab2));
        androidx.recyclerview.widget.RecyclerView saved = WalletSession.await(() -> {
            View page = activity.fragment.fragments.get(1).getView();
            androidx.recyclerview.widget.RecyclerView list = page == null ? null : page.findViewById(ViewIds.rvRecent);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
            HostTests.layOut(list);
            list.getRootView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));   // a frame of the page's slide in
            int[] at = new int[2];
            list.getLocationInWindow(at);
            return list.getChildCount() > 0 && list.isShown() && at[0] == 0 ? list : null;   // the page has arrived
        });
        ShadowDialog.reset();
        HostTests.tap(saved.getChildAt(0));
        Dialog offer = WalletSession.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && WalletScreens.text(d.getWindow().getDecorView()).contains("Phan Văn Tài") ? d : null;
        });
        HostTests.tap(offer.getWindow().getDecorView().findViewById(ViewIds.button_positive));
        JsonObject registered = WalletSession.await(() -> server.table("autopayReceivers").stream()
                .filter(x -> x.get("customerCode").getAsString().equals("KH0077123")).findFirst().orElse(null));
        assertEquals("CTNKH", registered.get("serviceProvider").getAsString());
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
