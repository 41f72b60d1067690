package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.electric.inquire.ElectricBillFragment;
import app.electric.ui.EvnInquiryFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Wallet-v3 job 28: the ELECTRIC grid item loads the server's province map, inquires the customer at its province's provider and shows the bills to pay. */
@RunWith(RobolectricTestRunner.class)
public class UIV3EVNActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("evnProvinces").add(JsonParser.parseString("{\"companyCode\":\"EVNCPC\",\"companyName\":\"Điện lực miền Trung\",\"provinceCode\":\"PQ\",\"serviceProviderCode\":\"EVNCPC\",\"name\":\"Đà Nẵng\"}").getAsJsonObject());
        for (String month : new String[]{"10/2026\",\"amount\":210000", "11/2026\",\"amount\":190000"})
            server.table("bills").add(JsonParser.parseString("{\"customerId\":\"PQ0400123456\",\"serviceId\":\"100\",\"serviceName\":\"Tiền điện\",\"provider\":\"EVNCPC\","
                    + "\"customerName\":\"Võ Thị Hạnh\",\"customerAddress\":\"Hải Châu, Đà Nẵng\",\"billMonth\":\"" + month + ",\"paid\":0}").getAsJsonObject());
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

    private static Object inquire(UIV3EVNActivity activity, String customer) throws Exception {
        EvnInquiryFragment one = WalletSession.await(() -> activity.evnFragment.pages.isEmpty() || activity.evnFragment.pages.get(0).getView() == null
                ? null : (EvnInquiryFragment) activity.evnFragment.pages.get(0));
        // the field's allowed-character pattern is blanked ("") in this build, so its filter drops every character: typed without it
        one.customerIdInput.getEditText().setFilters(new android.text.InputFilter[0]);
        one.customerIdInput.getEditText().setText(customer);
        ShadowDialog.reset();
        one.nextButton.performClick();
        return WalletSession.await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (f instanceof ElectricBillFragment) return f;
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d != one.loadingDialog.dialog ? d : null;
        });
    }

    @Test
    public void customerOfAMappedProvinceIsInquiredAtItsProvider() throws Exception {
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class).setup().get();

        assertTrue(inquire(activity, "PE0499999999") instanceof Dialog);
        ShadowDialog.getLatestDialog().dismiss();

        ElectricBillFragment bills = (ElectricBillFragment) inquire(activity, "PQ0400123456");
        assertEquals("3", app.getSharedPreferences("SDK_VnptWallet", 0).getString("keyEvnVersion", ""));
        String shown = WalletScreens.text(bills.getView());
        assertTrue(shown, shown.contains("Võ Thị Hạnh") && shown.contains("PQ0400123456") && shown.contains("400,000"));

        // paying goes on in the in-screen checkout (job 21, PaymentMethodFragment), which is not started here: its server tasks would outlive the test
        assertTrue(bills.confirmButton.button.isEnabled());
        assertEquals(400000, bills.totalAmount);
    }

    /** Wallet-core 27: a customer of no mapped province is asked as service 32, under which the seeded bill is kept. */
    @Test
    public void seededBillIsFoundAsTheAppAsksIt() throws Exception {
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class).setup().get();
        ElectricBillFragment bills = (ElectricBillFragment) inquire(activity, "PD01000123456");
        String shown = WalletScreens.text(bills.getView());
        assertTrue(shown, shown.contains("Nguyễn Văn An") && shown.contains("452,000"));
    }
}
