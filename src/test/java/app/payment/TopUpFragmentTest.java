package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Top up airtime: the wallet's TOPUP prices with its discount, carrier rules, the number kept for next time, hand-over to checkout. */
@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig topup = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig(null, 0, "TOPUP");
        topup.config = "{\"listPrice\":[\"10000\",\"20000\",\"50000\",\"100000\",\"200000\",\"500000\"],\"promotion_wallet\":\"2.5\"}";
        WalletScreens.fetchServices(server, app, topup);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void pricesCarrierRulesAndHandOver() throws Exception {
        TopupActivity screen = Robolectric.buildActivity(TopupActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = screen.walletFragment.getView();
        AutoCompleteTextView phone = root.findViewById(ViewIds.tvReceivePhone);
        assertEquals("0912345678", phone.getText().toString());
        GridView grid = root.findViewById(ViewIds.grid);
        assertEquals(6, grid.getAdapter().getCount());
        CardValue fifty = (CardValue) grid.getAdapter().getItem(2);
        assertEquals("50000|48750", fifty.getValue() + "|" + fifty.getDiscountValue());

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        phone.setText("0991234567");
        ShadowDialog.reset();
        root.findViewById(ViewIds.continue_button).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).contains("Gmobile"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        phone.setText("0987654321");
        root.findViewById(ViewIds.continue_button).performClick();
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), checkout.getComponent().getClassName());
        assertEquals("TOPUP|33|VT|50000|0987654321", checkout.getStringExtra("paymentType") + "|" + checkout.getStringExtra("serviceType") + "|"
                + checkout.getStringExtra("supplierValue") + "|" + checkout.getIntExtra("sumAmount", 0) + "|" + checkout.getStringExtra("receivePhone"));
        boolean kept = false;
        for (Customer2 c : new CustomerDao(app).getCustomersByServiceAndType("VNPT", "3")) kept |= "0987654321".equals(c.customerId);
        assertTrue(kept);
    }

    /** The wallet lists only four prices: the price a finger taps is the one checked out. */
    @Test
    public void fourPricesTheTappedOneIsCheckedOut() throws Exception {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig topup = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig(null, 0, "TOPUP");
        topup.config = "{\"listPrice\":[\"10000\",\"20000\",\"50000\",\"100000\"],\"promotion_wallet\":\"2.5\"}";
        WalletScreens.fetchServices(server, app, topup);
        TopupActivity screen = Robolectric.buildActivity(TopupActivity.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = screen.walletFragment.getView();
        GridView grid = root.findViewById(ViewIds.grid);
        assertEquals(4, grid.getAdapter().getCount());
        com.briveren.tnvn.HostTests.tap(grid.getChildAt(2));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the grid's click runs after the press shows
        ((AutoCompleteTextView) root.findViewById(ViewIds.tvReceivePhone)).setText("0987654321");
        com.briveren.tnvn.HostTests.tap(root.findViewById(ViewIds.continue_button));
        assertEquals(50000, shadowOf(screen).getNextStartedActivity().getIntExtra("sumAmount", 0));
    }
}
