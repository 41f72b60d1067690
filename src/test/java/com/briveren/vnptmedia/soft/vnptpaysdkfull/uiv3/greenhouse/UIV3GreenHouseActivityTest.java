package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.greenhouse.inquire.GreenHouseSelectionView;
import app.greenhouse.inquire.GreenhouseInquireFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The GreenHouse screen (grid GREENHOUSE) hosts the code inquiry, or the bill selection when given its data. */
@RunWith(RobolectricTestRunner.class)
public class UIV3GreenHouseActivityTest {
    private WalletScreens.Tab tab;

    @Test
    public void hostsInquiryOrSelection() throws Exception {
        Application app = AppHarness.start();
        UIV3GreenHouseActivity plain = Robolectric.buildActivity(UIV3GreenHouseActivity.class,
                new Intent(app, UIV3GreenHouseActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof GreenhouseInquireFragment);

        Bundle data = new Bundle();
        data.putString("customerId", "GH001");
        UIV3GreenHouseActivity withData = Robolectric.buildActivity(UIV3GreenHouseActivity.class,
                new Intent(app, UIV3GreenHouseActivity.class).putExtra("data", data)).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withData.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof GreenHouseSelectionView);
    }

    /** GreenHouse, the wallet tab's "Học phí GreenHouse": the seed's pupil code is inquired on the server (service 32, GREENHOUSE); the pupil's unpaid months are listed and paid from the wallet. */
    @Test
    public void pupilCodeInquiryListsTheFeesPaidFromTheWallet() throws Exception {
        Application app = AppHarness.start();
        WalletServer server = WalletSession.startServer();
        try {
            // the wallet on the method sheet, then "Thanh toán": debited, the order names the pupil, whose fees are settled
            Intent done = WalletScreens.payOnCheckout(checkout());
            assertEquals(PaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
            assertEquals(300000, server.table("users").get(0).get("availableBalance").getAsLong());
            assertEquals("32|22#GH2026001#GREENHOUSE#Greenhouse Hà Nội#Lê Minh Anh#09/2026,10/2026#1200000#09/2026,10/2026",
                    server.table("transactions").get(server.table("transactions").size() - 1).get("moreInfo").getAsString());
            assertTrue(server.table("bills").toString().contains("\"provider\":\"GREENHOUSE\",\"customerName\":\"Lê Minh Anh\",\"billMonth\":\"10/2026\",\"amount\":1200000,\"paid\":1"));
            // the receipt: school, pupil code, pupil name and the months paid
            String receipt = WalletScreens.text(Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().visible().get().fragment.getView());
            assertTrue(receipt, receipt.contains("Greenhouse Hà Nội\nGH2026001\nLê Minh Anh\n09/2026,10/2026\n"));
        } finally {
            WalletScreens.settle();
            if (tab != null) tab.close();
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }

    /** The pupil's two months paid by the linked bank: "Nguồn tiền" on the checkout, the bank's row, "Thanh toán", the bank's page and its OTP, then the receipt as the wallet's, and its row in "Lịch sử" from the bank. */
    @Test
    public void pupilsFeesPaidByTheLinkedBankEndOnTheReceipt() throws Exception {
        Application app = AppHarness.start();
        WalletServer server = WalletSession.startServer();
        try {
            Intent done = WalletScreens.payOnCheckoutByLinkedBank(checkout(), server);
            assertEquals(20000000 - 1200000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
            assertEquals(1500000, server.table("users").get(0).get("availableBalance").getAsLong());   // the wallet is not charged as well
            assertTrue(server.table("bills").toString().contains("\"provider\":\"GREENHOUSE\",\"customerName\":\"Lê Minh Anh\",\"billMonth\":\"10/2026\",\"amount\":1200000,\"paid\":1"));
            View receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().visible().get().fragment.getView();
            assertTrue(WalletScreens.text(receipt), WalletScreens.text(receipt).contains("Greenhouse Hà Nội\nGH2026001\nLê Minh Anh\n09/2026,10/2026\n"));
            // its row in "Lịch sử" is the bank's, and its detail names the fee, the pupil code, the amount, the bank and the receipt's transaction id
            View row = WalletScreens.historyRow(tab, "-1,200,000 đ");
            assertTrue(WalletScreens.text(row), WalletScreens.text(row).contains("Thanh toán học phí\n") && WalletScreens.text(row).contains("Từ Thẻ nội địa\n"));
            HostTests.tap(WalletScreens.fingerSized(row));
            Intent detail = shadowOf((Activity) row.getContext()).getNextStartedActivity();
            String shown = WalletScreens.text(Robolectric.buildActivity(UIV3HistoryActivityDetail.class, detail).setup().visible().get().findViewById(ViewIds.fragment));
            for (String s : new String[]{"Thanh toán học phí", "GH2026001", "1,200,000đ", "Ngân hàng TMCP Quân đội", ((TextView) receipt.findViewById(ViewIds.tvTransactoinId)).getText().toString()})
                assertTrue(shown, !s.isEmpty() && shown.contains(s + "\n"));
        } finally {
            WalletScreens.settle();
            if (tab != null) tab.close();
            SessionManager2.getInstance(app).clearSession();
            server.stop();
        }
    }

    /** From the tab's "Học phí GreenHouse": the seed's pupil code inquired, its two months on "Thanh toán", then the wallet card of the method sheet: the checkout (ActivityPaymentDetail) it opens. */
    private Intent checkout() throws Exception {
        tab = WalletScreens.openTab();
        UIV3GreenHouseActivity screen = Robolectric.buildActivity(UIV3GreenHouseActivity.class, tab.tapService("Học phí GreenHouse")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GreenhouseInquireFragment inquiry = (GreenhouseInquireFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        inquiry.idInput.getEditText().setText("GH2026001");
        HostTests.tap(WalletScreens.fingerSized(inquiry.submitButton));
        GreenHouseSelectionView fees = WalletSession.await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof GreenHouseSelectionView && f.getView() != null) return (GreenHouseSelectionView) f;
            return null;
        });
        assertTrue(WalletScreens.text(fees.getView()).contains("Lê Minh Anh"));
        assertEquals(2, fees.bills.size());
        assertEquals(1200000, fees.totalAmount);
        HostTests.tap(WalletScreens.fingerSized(fees.confirmButton.button));
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), checkout.getComponent().getClassName());
        assertEquals("GREENHOUSE|1200000|09/2026,10/2026", checkout.getStringExtra("paymentType") + "|" + checkout.getIntExtra("sumAmount", 0) + "|" + checkout.getStringExtra("lstMonth"));
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
        HostTests.tap(WalletScreens.fingerSized(methods.walletCard.rootLayout));
        return shadowOf(methods).getNextStartedActivity();
    }
}
