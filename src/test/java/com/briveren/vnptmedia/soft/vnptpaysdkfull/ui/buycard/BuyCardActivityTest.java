package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.buycard.fragment.BuyCardFragment;
import app.buycard.fragment.PrepaidCardBottomSheet;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConfig;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** A phone card of a face value from the BUYCARD config is bought for the signed-in number and paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BuyCardActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        AppConstants.pricePolicies = new ArrayList<>();
        server = WalletSession.startServer();
        ServiceConfig buyCard = new ServiceConfig("Mua mã thẻ", 0, "BUYCARD");
        buyCard.setConfig("{\"listProvider\":[{\"providerId\":\"VNP\",\"promotion_wallet\":\"2\",\"listPrice\":[\"10000\",\"20000\",\"30000\",\"50000\",\"100000\",\"200000\"]}]}");
        WalletScreens.fetchServices(server, app, buyCard);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        AppConfig.instance.backgrounded = false;
        AppConstants.pricePolicies = new ArrayList<>();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void cardIsBoughtForTheSignedInNumberAndDebitedFromTheWallet() throws Exception {
        BuyCardActivity activity = Robolectric.buildActivity(BuyCardActivity.class).setup().get();
        BuyCardFragment buy = activity.fragment;
        assertEquals("0912345678", buy.phoneInput.getText().toString());
        assertEquals(100000, buy.selectedAmount); // the fifth face value of the config
        assertEquals(98000, buy.cardValues.get(4).getDiscountValue());
        buy.continueButton.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("BUYCARD|37|0912345678|100000", checkout.getStringExtra("paymentType") + "|" + checkout.getStringExtra("serviceType") + "|"
                + checkout.getStringExtra("receivePhone") + "|" + checkout.getIntExtra("sumAmount", 0));

        AppConfig.instance.backgrounded = false;
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        methods.selectPaymentMethod("WALLET");
        Intent detail = shadowOf(methods).getNextStartedActivity();
        ActivityPaymentDetail payScreen = Robolectric.buildActivity(ActivityPaymentDetail.class, detail).setup().get();
        PaymentFragment pay = (PaymentFragment) payScreen.fragment;
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 100000, balance());
        Intent done = WalletSession.await(() -> shadowOf(payScreen).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName() + "|BUYCARD", done.getComponent().getClassName() + "|" + done.getStringExtra("paymentType"));

        // the card the server issued for this order (for this wallet) is what the success screen's card sheet shows
        JsonObject card = server.table("cards").get(0);
        assertEquals("1|0912345678|100000", server.table("cards").size() + "|" + card.get("phoneNumber").getAsString() + "|" + card.get("amount").getAsString());
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        success.findViewById(ViewIds.tvViewCards).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PrepaidCardBottomSheet sheet = (PrepaidCardBottomSheet) success.getSupportFragmentManager().findFragmentByTag("buyCardPrepaidBottomSheetFragment");
        assertEquals(card.get("pinCode").getAsString() + "|" + card.get("serial").getAsString(),
                sheet.cardNumberView.getText() + "|" + sheet.serialNumberView.getText());
    }

    @Test
    public void anotherSupplierBuysTheFaceValueThatItsGridShowsChosen() throws Exception {
        ServiceConfig buyCard = new ServiceConfig("Mua mã thẻ", 0, "BUYCARD");
        buyCard.setConfig("{\"listProvider\":[{\"providerId\":\"VNP\",\"promotion_wallet\":\"2\",\"listPrice\":[\"10000\",\"20000\",\"30000\",\"50000\",\"100000\",\"200000\"]},"
                + "{\"providerId\":\"MB\",\"promotion_wallet\":\"2\",\"listPrice\":[\"10000\",\"20000\",\"50000\",\"200000\",\"300000\",\"500000\"]}]}");
        WalletScreens.fetchServices(server, app, buyCard);
        BuyCardActivity activity = Robolectric.buildActivity(BuyCardActivity.class).setup().visible().get();
        BuyCardFragment buy = activity.fragment;
        assertEquals(100000, buy.selectedAmount); // the fifth face value of VinaPhone
        HostTests.layOut(buy.supplierGrid);
        HostTests.tap(buy.supplierGrid.getChildAt(1)); // MobiFone, which sells no 100,000 card
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // the grid clicks as the press ends
        HostTests.layOut(buy.gridView2);
        assertEquals("300,000 đ", WalletScreens.text(buy.gridView2.getChildAt(4)).split("\n")[0]); // its fifth face value, still the chosen one
        buy.continueButton.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("MB|300000", checkout.getStringExtra("supplierValue") + "|" + checkout.getIntExtra("sumAmount", 0));
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
