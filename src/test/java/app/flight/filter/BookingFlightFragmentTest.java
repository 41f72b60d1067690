package app.flight.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import stub.wallet.WalletServer;

/**
 * Wallet-core job 40: a held flight booking looked up by its code goes to the wallet checkout (FLYNOW) for its price.
 * The flight main screen that hosts BookingFlightFragment is absent and nothing starts its lookup, so the test hosts it and starts the lookup task.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFlightFragmentTest {
    private WalletServer server;
    private Application app;

    public static class Host extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(AppResources.ViewIds.fragment);
            setContentView(frame);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        JsonObject b = new JsonObject();
        for (String[] kv : new String[][]{{"bookingCode", "ABC123"}, {"holdId", "H-77"}, {"transId", "T-77"}, {"price", "1250000"}, {"airline", "VN"}, {"status", "3"}})
            b.addProperty(kv[0], kv[1]);
        server.table("flightBookings").add(b);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void heldBookingGoesToCheckoutForItsPrice() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BookingFlightFragment list = new BookingFlightFragment();
        host.getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.fragment, list).commitNow();
        list.new BookingTicketTask(new GetAddInfoIssueTicketFlyNowRequest("get_add_info_issue_ticket", "1.0.6", "2380", "38", "ABC123", "", "")).execute();
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(host, PaymentMethodFragment.class));
        assertEquals("FLYNOW", checkout.paymentType);
        assertEquals(1250000L, checkout.amount);
    }

    private static <T> T shown(Host activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }
}
