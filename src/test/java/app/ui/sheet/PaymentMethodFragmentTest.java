package app.ui.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.electric.inquire.ElectricBillFragment;
import app.electric.ui.EvnInquiryFragment;
import app.qr.fragments.QrContent2;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A bill screen (EVN) hands over to the in-screen checkout, which loads the server's price policies, moves on to the wallet step and debits the wallet. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        server.table("pricePolicies").add(JsonParser.parseString("{\"SERVICE_CODE\":33,\"SERVICE_PROVIDER_CODE\":\"VT\",\"CHANNEL\":3,\"FEE_PERCENTAGE_VALUE\":1.5}").getAsJsonObject());
        server.table("evnProvinces").add(JsonParser.parseString("{\"companyCode\":\"EVNCPC\",\"companyName\":\"Điện lực miền Trung\",\"provinceCode\":\"PQ\",\"serviceProviderCode\":\"EVNCPC\",\"name\":\"Đà Nẵng\"}").getAsJsonObject());
        server.table("bills").add(JsonParser.parseString("{\"customerId\":\"PQ0400123456\",\"serviceId\":\"100\",\"serviceName\":\"Tiền điện\",\"provider\":\"EVNCPC\","
                + "\"customerName\":\"Võ Thị Hạnh\",\"customerAddress\":\"Hải Châu, Đà Nẵng\",\"billMonth\":\"10/2026\",\"amount\":210000,\"paid\":0}").getAsJsonObject());
        WalletScreens.fetchServices(app);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void billHandOverLoadsPricePoliciesAndGoesToTheWalletStep() throws Exception {
        UIV3EVNActivity activity = Robolectric.buildActivity(UIV3EVNActivity.class).setup().get();
        EvnInquiryFragment one = WalletSession.await(() -> activity.evnFragment.pages.isEmpty() || activity.evnFragment.pages.get(0).getView() == null
                ? null : (EvnInquiryFragment) activity.evnFragment.pages.get(0));
        one.customerIdInput.getEditText().setFilters(new android.text.InputFilter[0]);
        one.customerIdInput.getEditText().setText("PQ0400123456");
        one.nextButton.performClick();
        ElectricBillFragment bills = WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof ElectricBillFragment
                ? (ElectricBillFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        WalletScreens.settle();
        bills.confirmButton.button.performClick();

        PaymentMethodFragment checkout = WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof PaymentMethodFragment
                ? (PaymentMethodFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        // the price-policy reply (ERRCODE 00, DATA) fills the process-wide cache and the fee labels
        WalletSession.await(() -> AppConstants.pricePolicies.isEmpty() || checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        assertEquals(33, AppConstants.pricePolicies.get(0).getServiceCode());
        assertEquals("Miễn phí", checkout.feeVisaText.getText().toString());
        assertEquals(210000L, checkout.amount);
        // no card is saved: the saved-card row hides with its remove button
        assertEquals(null, AppConstants.paymentTokenResponse);
        assertTrue(!checkout.getView().findViewById(ViewIds.btCancel).isShown());

        assertEquals("WALLET", checkout.selectedChannel);
        checkout.continueButton.performClick();
        Object step = WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof app.payment.result2.PaymentFragment
                ? activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) : null);
        app.payment.result2.PaymentFragment pay = (app.payment.result2.PaymentFragment) step;
        assertEquals(210000L, pay.sumAmount);
        // the step creates the wallet order; confirming debits the bill from the wallet
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 210000, balance());
    }

    /** The QR payment screen with the wallet chosen loads the user's vouchers from the server and applies the first one that fits the merchant. */
    @Test
    public void walletQrPaymentLoadsAndAppliesTheUsersVoucher() throws Exception {
        server.table("voucherUses").add(JsonParser.parseString("{id:801,userId:'501',serviceCode:'MC01',status:'ACTIVE',title:'Giảm 20.000đ',voucherValue:'20000',voucherValueFixed:20000}").getAsJsonObject());
        AppConstants.selectedGift = null;
        QrContent2 qr = new QrContent2();
        qr.qrType = "0011";
        qr.supplierName = "Cửa hàng A";
        qr.storeName = "Cửa hàng A";
        qr.storeCode = "ST01";
        qr.billNumber = "HD01";
        qr.additionalData = "";
        CheckQrCodeHccResponse check = new CheckQrCodeHccResponse();
        check.merchantCode = "MC01";
        check.terminalId = "T01";
        check.collectionProviderCode = "QRPAY";
        check.inquireId = "INQ01";
        check.totalAmount = "150000";
        Bundle args = new Bundle();
        args.putString("paymentType", "QRCODE_TYPE1");
        args.putInt("sumAmount", 150000);
        args.putString("paymentSelected", "WALLET");
        args.putString("serviceType", "56");
        args.putInt("channelId", 1);
        args.putSerializable("qrContent", qr);
        args.putSerializable("checkQrCodeResponse", check);
        app.payment.detail.fragments.PaymentDetailFragment detail = new app.payment.detail.fragments.PaymentDetailFragment();
        detail.setArguments(args);
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();

        String gift = WalletSession.await(() -> detail.giftCardAmountText.isShown() && detail.giftCardAmountText.length() > 0 ? detail.giftCardAmountText.getText().toString() : null);
        assertEquals("20,000đ", gift);
        assertEquals("130,000đ", detail.sumAmountText.getText().toString());
        assertTrue(detail.giftCodeLayout.isShown());
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
