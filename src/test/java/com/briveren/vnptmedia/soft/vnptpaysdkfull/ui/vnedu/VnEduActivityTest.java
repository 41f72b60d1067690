package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transaction.detail3.BillInquiryFragment;
import app.transaction.detail3.VneduDetailFragment;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** The wallet tab's "Học phí VnEdu": the seed's pupil's school fees are looked up by pupil code (service 32, VNEDU), the chosen fees paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class VnEduActivityTest {
    private WalletScreens.Tab tab;
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        WalletScreens.settle();
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void pupilFeesAreFoundAndTheChosenOnesPaidFromTheWallet() throws Exception {
        tab = WalletScreens.openTab();
        VnEduActivity activity = Robolectric.buildActivity(VnEduActivity.class, tab.tapService("Học phí VnEdu")).setup().get();
        BillInquiryFragment inquiry = (BillInquiryFragment) activity.fragment;
        inquiry.customerIdInput.setText("HS0012345");
        inquiry.continueButton.performClick();

        VneduDetailFragment detail = WalletSession.await(() -> top(activity) instanceof VneduDetailFragment ? (VneduDetailFragment) top(activity) : null);
        assertEquals("THCS Nguyễn Du|Lê Minh Khôi|7A2|HS0012345", detail.schoolText.getText() + "|" + detail.studentNameText.getText() + "|"
                + detail.classText.getText() + "|" + detail.studentIdText.getText());
        assertEquals(2, detail.checkBoxes.size());
        detail.checkBoxes.get(1).setChecked(false); // only the tuition of September
        com.briveren.tnvn.HostTests.tap(WalletScreens.fingerSized(detail.getView().findViewById(ViewIds.continue_button)));

        PaymentMethodFragment checkout = WalletSession.await(() -> top(activity) instanceof PaymentMethodFragment ? (PaymentMethodFragment) top(activity) : null);
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        assertEquals(250000L, checkout.amount);
        if (!"WALLET".equals(checkout.selectedChannel)) checkout.walletLayout.performClick();
        checkout.continueButton.performClick();

        app.payment.result2.PaymentFragment pay = WalletSession.await(() -> top(activity) instanceof app.payment.result2.PaymentFragment
                ? (app.payment.result2.PaymentFragment) top(activity) : null);
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 250000, balance());
        assertTrue(server.table("transactions").toString().contains("HS0012345"));
    }

    private static androidx.fragment.app.Fragment top(VnEduActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
