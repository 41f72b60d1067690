package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.finance.service.ui.OtpInputFragment;
import app.finance.service.ui.PaymentDetailFragment;
import app.finance.service.ui.ServiceDetailFragment;
import app.finance.service.ui.ServiceInquiryFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A consumer-loan contract (FE Credit) is looked up on the collection API and an instalment repaid from the wallet with an OTP. */
@RunWith(RobolectricTestRunner.class)
public class FinanceServiceActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        JsonObject loan = JsonParser.parseString("{\"customerId\":\"FE20260001234\",\"serviceId\":\"32\",\"serviceName\":\"FE Credit\",\"provider\":\"FEC\",\"customerName\":\"Phạm Thu Trang\","
                + "\"billMonth\":\"12/2026\",\"amount\":2500000,\"paid\":0}").getAsJsonObject();
        loan.addProperty("options", "Tên KH: Phạm Thu Trang - CMND: 001199012345 - Ngày đến hạn: 25-12-2026 - Số tiền tối thiểu: 800,000 VND");
        server.table("bills").add(loan);
        server.table("config").get(0).addProperty("otpFrom", 500000); // this repayment asks for an OTP
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void loanIsFoundAndAnInstalmentRepaidWithOtp() throws Exception {
        FinanceServiceActivity activity = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        PaymentDetailFragment pay = payment(activity);
        long before = balance();
        pay.continueButton.performClick();
        OtpInputFragment otp = WalletSession.await(() -> top(activity, OtpInputFragment.class));
        assertEquals(before, balance()); // nothing moves before the OTP
        otp.pinEntry.setText(server.otp("0912345678"));
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 800000, balance());
        Intent done = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void expiredSessionAsksToSignInAgain() throws Exception {
        FinanceServiceActivity activity = Robolectric.buildActivity(FinanceServiceActivity.class).setup().get();
        PaymentDetailFragment pay = payment(activity);
        server.table("config").get(0).addProperty("sessionSeconds", -1); // a token refresh elsewhere ends the wallet's sessions
        String base = app.getString(app.getResources().getIdentifier("wallet_server_url", "string", app.getPackageName()));
        HttpURLConnection refresh = (HttpURLConnection) new URL(Uri.parse(base).buildUpon().path("transaction/refreshToken_V1").build().toString()).openConnection();
        refresh.setDoOutput(true);
        refresh.getOutputStream().write("{\"phoneNumber\":\"0912345678\"}".getBytes("UTF-8"));
        assertEquals(200, refresh.getResponseCode());
        pay.continueButton.performClick();
        WalletSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && WalletScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Hết phiên") ? Boolean.TRUE : null);
        assertNull(shadowOf(activity).getNextStartedActivity()); // no Play Store page
    }

    /** Opened for the wallet home's FE Credit service (its "serviceItem", as the home screens pass it), the inquiry screen names that service. */
    @Test
    public void inquiryScreenNamesItsService() throws Exception {
        Intent open = new Intent(app, FinanceServiceActivity.class).putExtra("serviceItem", new HomeItem("", "FE Credit", "FECREDIT"));
        FinanceServiceActivity activity = Robolectric.buildActivity(FinanceServiceActivity.class, open).setup().get();
        ServiceInquiryFragment inquiry = (ServiceInquiryFragment) activity.serviceFragment;
        assertTrue(WalletScreens.text(inquiry.getView()).contains("FE Credit"));
    }

    /** Looks the contract up, asks to repay 800,000 đ from the wallet and gives the payment step, ready. */
    private PaymentDetailFragment payment(FinanceServiceActivity activity) throws Exception {
        ServiceInquiryFragment inquiry = (ServiceInquiryFragment) activity.serviceFragment;
        inquiry.serialNumberInput.setText("FE20260001234");
        inquiry.continueButton.performClick();

        ServiceDetailFragment detail = WalletSession.await(() -> top(activity, ServiceDetailFragment.class));
        assertEquals("Phạm Thu Trang|001199012345|25/12/2026|800,000đ|2,500,000đ", detail.customerNameView.getText() + "|" + detail.customerIdCardView.getText() + "|"
                + detail.dateCheckOutView.getText() + "|" + detail.minAmountView.getText() + "|" + detail.sumAmountView.getText());
        detail.amountInput.setText("800000");
        detail.continueButton.performClick();

        PaymentMethodFragment checkout = WalletSession.await(() -> top(activity, PaymentMethodFragment.class));
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        assertEquals(800000L, checkout.amount);
        if (!"WALLET".equals(checkout.selectedChannel)) checkout.walletLayout.performClick();
        checkout.continueButton.performClick();

        PaymentDetailFragment pay = WalletSession.await(() -> top(activity, PaymentDetailFragment.class));
        WalletSession.await(() -> pay.createTransactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        return pay;
    }

    private static <T> T top(FinanceServiceActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
