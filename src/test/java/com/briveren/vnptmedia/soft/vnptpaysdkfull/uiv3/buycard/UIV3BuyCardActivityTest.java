package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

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

/** Wallet-v3 job 23: buying a card code: the face values and wallet discount of the BUYCARD config the wallet tab fetches, number checks, the number kept, hand-over to checkout. */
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
}
