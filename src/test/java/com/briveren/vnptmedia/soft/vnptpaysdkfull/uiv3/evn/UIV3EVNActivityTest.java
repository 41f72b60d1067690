package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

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
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.electric.detail.EvnPaymentSuccessFragment;
import app.electric.inquire.ElectricBillFragment;
import app.electric.ui.EvnInquiryFragment;
import app.payment.result2.PaymentFragment;
import app.payment.result2.PaymentResultFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import stub.wallet.WalletServer;

/** The ELECTRIC grid item loads the server's province map, inquires the customer at its province's provider and shows the bills to pay; the wallet pays them, the linked bank the next month. */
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

        assertEquals(400000, bills.totalAmount);

        // paid from the wallet in the in-screen checkout: both months settled, the receipt names the customer
        PaymentFragment pay = checkout(activity, bills);
        pay.continueButton.performClick();
        Intent done = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(1500000 - 400000, server.table("users").get(0).get("availableBalance").getAsLong());
        assertEquals(0, server.table("bills").stream().filter(b -> b.get("customerId").getAsString().equals("PQ0400123456") && b.get("paid").getAsInt() == 0).count());
        assertTrue(WalletScreens.text(Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get().fragment.getView()).contains("Võ Thị Hạnh"));

        // the next month from the linked bank, picked on the checkout's payment-method sheet: the bank's page sends its OTP, the right
        // one pays the bill from the bank account once, and the page's return opens the electricity receipt
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"PQ0400123456\",\"serviceId\":\"100\",\"serviceName\":\"Tiền điện\",\"provider\":\"EVNCPC\","
                + "\"customerName\":\"Võ Thị Hạnh\",\"billMonth\":\"12/2026\",\"amount\":230000,\"paid\":0}").getAsJsonObject());
        UIV3EVNActivity again = Robolectric.buildActivity(UIV3EVNActivity.class).setup().get();
        PaymentFragment bankPay = checkout(again, (ElectricBillFragment) inquire(again, "PQ0400123456"));
        bankPay.getView().findViewById(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.id.lnPaymentMethod).performClick();
        WalletSession.await(() -> bankPay.bottomSheet.getView() != null && bankPay.bottomSheet.walletBankCustom != null
                && bankPay.bottomSheet.walletBankCustom.getId() > 0 ? bankPay.bottomSheet : null).cardLayout.performClick();
        WalletSession.await(() -> "CONNECTED".equals(bankPay.paymentSelected) && !bankPay.loadingDialog.isShowing() ? Boolean.TRUE : null);
        bankPay.continueButton.performClick();
        PaymentResultFragment bank = WalletSession.await(() -> again.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentResultFragment
                ? (PaymentResultFragment) again.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.payOnBankPage(bank.webView, server);
        Intent bankDone = WalletSession.await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(20000000 - 230000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
        assertEquals(1500000 - 400000, server.table("users").get(0).get("availableBalance").getAsLong());   // the wallet is not charged as well
        assertEquals(1, server.table("bills").get(server.table("bills").size() - 1).get("paid").getAsInt());
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, bankDone).setup().get();
        assertEquals(EvnPaymentSuccessFragment.class, receipt.fragment.getClass());
        String shownReceipt = WalletScreens.text(receipt.fragment.getView());
        assertTrue(shownReceipt, shownReceipt.contains("Võ Thị Hạnh") && shownReceipt.contains("230,000"));
    }

    /** Opened before the wallet has stored its service config (no provider version to ask for): the province map is still fetched and used. */
    @Test
    public void customerIsInquiredWhenNoProviderVersionIsStored() throws Exception {
        WalletScreens.clearServices(app);
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class).setup().get();
        ElectricBillFragment bills = (ElectricBillFragment) inquire(activity, "PQ0400123456");
        String shown = WalletScreens.text(bills.getView());
        assertTrue(shown, shown.contains("Võ Thị Hạnh") && shown.contains("400,000"));
    }

    /** The shown bills to the in-screen checkout (PaymentMethodFragment), on with the wallet to its payment step. */
    private static PaymentFragment checkout(UIV3EVNActivity activity, ElectricBillFragment bills) throws Exception {
        bills.confirmButton.button.performClick();
        PaymentMethodFragment methods = WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        assertEquals(bills.totalAmount, methods.amount);
        WalletSession.await(() -> methods.progressDialog.isShowing() ? null : Boolean.TRUE);
        methods.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentFragment
                ? (PaymentFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        return pay;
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
