package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import buycard.ui.BuyCardFragment;
import app.pay.storage.CustomerDao;
import app.session.SessionManager2;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** Buying a card code: the face values and wallet discount of the BUYCARD config the wallet tab fetches, number checks, the number kept, hand-over to checkout. */
@RunWith(RobolectricTestRunner.class)
public class UIV3BuyCardActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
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

    @Test
    public void cardOfTheConfiguredValueGoesToCheckoutForAValidNumberOnly() throws Exception {
        UIV3BuyCardActivity activity = Robolectric.buildActivity(UIV3BuyCardActivity.class).setup().get();
        BuyCardFragment buy = activity.buyCardFragment;
        assertEquals("0912345678", buy.phoneInput.getText().trim());
        assertEquals(194000, buy.cardValues.get(4).getDiscountValue());
        String grid = WalletSession.await(() -> buy.cardGrid.getChildCount() > 0 ? WalletScreens.text(buy.cardGrid) : null);
        assertTrue(grid, grid.contains("194,000"));

        buy.phoneInput.setContent("0123");
        buy.continueButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        buy.phoneInput.setContent("0948111222");
        buy.continueButton.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("BUYCARD", checkout.getStringExtra("paymentType"));
        assertEquals(200000, checkout.getIntExtra("sumAmount", 0));
        assertEquals("0948111222", checkout.getStringExtra("receivePhone"));
        assertEquals(AppConstants.supplierValues.get(0).getValue(), checkout.getStringExtra("supplierValue"));
        assertNotNull(new CustomerDao(app).findCustomer("VNPT", "0948111222"));
    }

    @Test
    public void switchingSupplierAfterChoosingAPriceBuysTheFaceValueItsGridShowsChosen() throws Exception {
        ServiceConfig buyCard = new ServiceConfig("Mua mã thẻ", 0, "BUYCARD");
        buyCard.setConfig("{\"listProvider\":[{\"providerId\":\"VNP\",\"promotion_wallet\":\"3\",\"listPrice\":[\"10000\",\"20000\",\"50000\",\"100000\",\"200000\",\"500000\"]},"
                + "{\"providerId\":\"MB\",\"promotion_wallet\":\"2\",\"listPrice\":[\"10000\",\"20000\",\"50000\",\"200000\",\"300000\",\"500000\"]}]}");
        WalletScreens.fetchServices(server, app, buyCard);
        UIV3BuyCardActivity activity = Robolectric.buildActivity(UIV3BuyCardActivity.class).setup().visible().get();
        BuyCardFragment buy = activity.buyCardFragment;
        WalletSession.await(() -> buy.cardGrid.getChildCount() > 0 ? Boolean.TRUE : null);
        HostTests.tap(buy.cardGrid.getChildAt(3)); // VinaPhone's 100,000 card
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // the grid clicks as the press ends
        HostTests.layOut(buy.supplierGrid);
        HostTests.tap(buy.supplierGrid.getChildAt(1)); // MobiFone, whose fourth face value is 200,000
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        HostTests.layOut(buy.cardGrid);
        assertEquals("[3]|200,000 đ", buy.promotionAdapter.selectedPositions + "|" + WalletScreens.text(buy.cardGrid.getChildAt(3)).split("\n")[0]); // the chosen card now shows MobiFone's price
        HostTests.tap(buy.continueButton);
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("MB|200000", checkout.getStringExtra("supplierValue") + "|" + checkout.getIntExtra("sumAmount", 0));
    }
}
