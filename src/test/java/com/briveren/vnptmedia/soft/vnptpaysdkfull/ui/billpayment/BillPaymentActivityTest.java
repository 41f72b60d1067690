package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.billpayment.fragment.BillDetailFragment;
import app.billpayment.fragment.BillPaymentFragment;
import app.billpayment.fragment.PaymentWebviewFragment;
import app.payment.result2.PaymentFragment;
import app.payment.result2.PaymentResultFragment;
import app.session.SessionManager2;
import app.ui.sheet.PaymentDetailSheet;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A telecom bill looked up by customer code in the province the server lists (Hà Nội first) is shown and handed to checkout (BILLVNPT) for its amount, where the wallet pays it; the next month is paid from the linked bank. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.provinces = new ArrayList<>();
        server = WalletSession.startServer();
        server.table("vnptProvinces").add(JsonParser.parseString("{\"PROVINCE_ID\":\"HCM\",\"PROVINCE_NAME\":\"Hồ Chí Minh\"}").getAsJsonObject());
        server.table("vnptProvinces").add(JsonParser.parseString("{\"PROVINCE_ID\":\"HNI\",\"PROVINCE_NAME\":\"Hà Nội\"}").getAsJsonObject());
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HNI0123456\",\"serviceId\":\"1\",\"serviceName\":\"Cước cố định\",\"provider\":\"VNP\","
                + "\"customerName\":\"Trần Văn Nam\",\"customerAddress\":\"Ba Đình, Hà Nội\",\"billMonth\":\"11/2026\",\"amount\":185000,\"paid\":0}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppConstants.provinces = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static <T> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void billOfTheCodeIsShownAndGoesToCheckout() throws Exception {
        BillPaymentActivity screen = Robolectric.buildActivity(BillPaymentActivity.class, new Intent(app, BillPaymentActivity.class)).setup().get();
        BillPaymentFragment form = WalletSession.await(() -> shown(screen, BillPaymentFragment.class));
        WalletSession.await(() -> AppConstants.provinces.size() == 2 ? Boolean.TRUE : null);
        assertEquals("VNPT Hà Nội", form.provinceNameView.getText().toString());

        // an unknown code (server 09): its message, no bill screen
        ShadowDialog.reset();
        form.customerIdInput.setText("HNI0000000");
        form.continueButton.performClick();
        WalletSession.await(() -> ShadowDialog.getLatestDialog() != null
                && WalletScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Không tìm thấy thông tin dịch vụ.") ? Boolean.TRUE : null);
        assertNull(shown(screen, BillDetailFragment.class));

        form.customerIdInput.setText("HNI0123456");
        form.continueButton.performClick();
        BillDetailFragment bill = WalletSession.await(() -> shown(screen, BillDetailFragment.class));
        assertEquals("HNI0123456", bill.accountIdView.getText().toString());
        assertEquals("Trần Văn Nam", bill.customerNameView.getText().toString());
        bill.btnContinue.performClick();
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), checkout.getComponent().getClassName());
        assertEquals("BILLVNPT", checkout.getStringExtra("paymentType"));
        assertEquals(185000, checkout.getIntExtra("sumAmount", 0));
        assertEquals("HNI", checkout.getStringExtra("provinceId"));

        // paid from the wallet: the order names the bill's customer, so the bill is settled, and the receipt shows whose bill it was
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        methods.walletCard.rootLayout.performClick();
        PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        pay.continueButton.performClick();
        Intent done = WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        assertEquals(1500000 - 185000, server.table("users").get(0).get("availableBalance").getAsLong());
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        String shownReceipt = WalletScreens.text(receipt.fragment.getView());
        assertTrue(shownReceipt, shownReceipt.contains("HNI0123456") && shownReceipt.contains("Trần Văn Nam") && shownReceipt.contains("VNPT Hà Nội"));

        // the next month's bill from the linked bank, picked on the checkout's payment-method sheet: the bill's bank page
        // (PaymentWebviewFragment) sends the bank's OTP, the right one pays the bill from the bank account, then the receipt
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"HNI0123456\",\"serviceId\":\"1\",\"serviceName\":\"Cước cố định\",\"provider\":\"VNP\","
                + "\"customerName\":\"Trần Văn Nam\",\"customerAddress\":\"Ba Đình, Hà Nội\",\"billMonth\":\"12/2026\",\"amount\":192000,\"paid\":0}").getAsJsonObject());
        BillPaymentActivity again = Robolectric.buildActivity(BillPaymentActivity.class, new Intent(app, BillPaymentActivity.class)).setup().get();
        BillPaymentFragment againForm = WalletSession.await(() -> shown(again, BillPaymentFragment.class));
        againForm.customerIdInput.setText("HNI0123456");
        againForm.continueButton.performClick();
        WalletSession.await(() -> shown(again, BillDetailFragment.class)).btnContinue.performClick();
        methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, shadowOf(again).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        methods.walletCard.rootLayout.performClick();
        PaymentFragment bankPay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(methods).getNextStartedActivity()).setup().get().fragment;
        WalletSession.await(() -> bankPay.transactionResponse == null || bankPay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        bankPay.getView().findViewById(R.id.lnPaymentMethod).performClick();
        PaymentDetailSheet sheet = WalletSession.await(() -> bankPay.bottomSheet.getView() != null && bankPay.bottomSheet.walletBankCustom != null
                && bankPay.bottomSheet.walletBankCustom.getId() > 0 ? bankPay.bottomSheet : null);
        sheet.cardLayout.performClick();
        WalletSession.await(() -> "CONNECTED".equals(bankPay.paymentSelected) && !bankPay.loadingDialog.isShowing() ? Boolean.TRUE : null);
        bankPay.continueButton.performClick();
        PaymentWebviewFragment bank = WalletSession.await(() -> {
            PaymentResultFragment step = shown(bankPay.getActivity(), PaymentResultFragment.class);
            return step != null && step.page.getView() != null ? (PaymentWebviewFragment) step.page : null;
        });
        WalletScreens.payOnBankPage(bank.webView, server);
        Intent bankDone = WalletSession.await(() -> shadowOf(bankPay.getActivity()).getNextStartedActivity());
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        assertEquals(20000000 - 192000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
        shownReceipt = WalletScreens.text(Robolectric.buildActivity(PaymentSuccessActivity.class, bankDone).setup().get().fragment.getView());
        assertTrue(shownReceipt, shownReceipt.contains("HNI0123456") && shownReceipt.contains("Trần Văn Nam"));
    }

    /** The bank page's success redirect: while the server is slow to answer the status, the screen is not held up; its answer is shown after. */
    @Test
    public void bankPageSuccessLeavesTheScreenFreeWhileTheStatusIsAsked() throws Exception {
        Bundle args = new Bundle();
        args.putString("merchantOrderId", "NO_SUCH_ORDER");
        args.putString("paymentType", "BILLVNPT");
        PaymentWebviewFragment bank = new PaymentWebviewFragment();
        bank.setArguments(args);
        FragmentActivity screen = Robolectric.buildActivity(BillPaymentActivity.class, new Intent(app, BillPaymentActivity.class)).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(bank, "bank").commitNow();
        AtomicBoolean released = WalletSession.holdServer(server);
        shadowOf(bank.webView).getWebViewClient().shouldOverrideUrlLoading(bank.webView, "https://bank.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen waited for the server", released.get());
        WalletSession.await(() -> bank.resultDialog.isShowing() ? Boolean.TRUE : null);
    }
}
