package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager2;
import app.util2.AppConfig;
import stub.wallet.WalletServer;

/**
 * The wallet tab's MYDATA item ("Mua data") opens the data-pack screen; a pack's checkout (MYDATA) offers the
 * wallet only and hands the number and price to the wallet payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3MydataActivityTest {
    private WalletServer server;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConfig.instance.backgrounded = false;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** The tab's "Mua data" (in all services): a "VinaPhone only" notice comes first; its button opens the data-pack screen. */
    @Test
    public void tabOpensTheDataPackScreen() throws Exception {
        tab = WalletScreens.openTab();
        ShadowDialog.reset();
        assertNull(tab.tapService("Mua data"));
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        View button = null;
        for (View v : notice.getWindow().getDecorView().getTouchables()) if (v instanceof android.widget.Button) button = v;
        HostTests.tap(button);
        Intent next = shadowOf(tab.screen).getNextStartedActivity();
        assertEquals(UIV3MydataActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The checkout the pack screen starts (ContactFragment2's continue; the screen itself stops on its blanked policy text). */
    @Test
    public void packCheckoutIsWalletOnlyAndHandsThePackOn() throws Exception {
        Intent checkout = new Intent(app, ActivityPaymentMethodSelection.class).putExtra("serviceType", "44").putExtra("paymentType", "MYDATA")
                .putExtra("receivePhone", "0948111222").putExtra("supplierValue", "").putExtra("supplierName", "Vinaphone").putExtra("sumAmount", 47500);
        AppConfig.instance.backgrounded = false; // the user comes from the pack screen, in the foreground
        ActivityPaymentMethodSelection methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, checkout).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, methods.localBankPanel.getVisibility());
        assertEquals(View.GONE, methods.visaPanel.getVisibility());
        methods.selectPaymentMethod("WALLET");
        Intent pay = shadowOf(methods).getNextStartedActivity();
        assertEquals(ActivityPaymentDetail.class.getName(), pay.getComponent().getClassName());
        assertEquals("MYDATA", pay.getStringExtra("paymentType"));
        assertEquals("WALLET", pay.getStringExtra("paymentSelected"));
        assertEquals("0948111222", pay.getStringExtra("receivePhone"));
        assertEquals(47500, pay.getIntExtra("sumAmount", 0));
    }

    /** Wallet-core 23: the data screen lists the data packages (name, price); a package and a number go to checkout at its price. */
    @Test
    public void dataScreenListsThePackages() throws Exception {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity screen =
                Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity.class).setup().get();
        app.pay.wallet.MyDataFragment data = screen.mydataFragment;
        String grid = WalletSession.await(() -> data.gridView.getChildCount() > 1 ? WalletScreens.text(data.gridView) : null);
        assertTrue(grid, grid.contains("3GB - 3 ngày") && grid.contains("Giá: 25,000 đ"));
        data.gridView.performItemClick(data.gridView.getChildAt(1), 1, 1);
        HostTests.tap(WalletScreens.fingerSized(data.tvReceivePhone)); // the number field spans the screen at 480x800
        data.tvReceivePhone.setText("0912345678");
        data.continueButton.performClick();
        assertEquals(25000, shadowOf(screen).getNextStartedActivity().getIntExtra("sumAmount", 0));
    }
}
