package app.flight.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import stub.wallet.WalletServer;

/**
 * A held flight booking looked up by its code goes to the wallet checkout (FLYNOW) for its price.
 * The flight screen (BookingFlightMainActivity, "PLANE" in all services) hosts BookingFlightFragment; nothing in it starts the
 * lookup (its onClick is empty; the saved-ticket rows that would are never written), so the test starts the lookup task.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFlightFragmentTest {
    private WalletServer server;
    private Application app;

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
        BookingFlightMainActivity host = Robolectric.buildActivity(BookingFlightMainActivity.class).setup().get();
        BookingFlightFragment list = host.fragment;
        list.new BookingTicketTask(new GetAddInfoIssueTicketFlyNowRequest("get_add_info_issue_ticket", "1.0.6", "2380", "38", "ABC123", "", "")).execute();
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(host, PaymentMethodFragment.class));
        assertEquals("FLYNOW", checkout.paymentType);
        assertEquals(1250000L, checkout.amount);
    }

    /** While the partner is slow to answer the held booking's status, the screen is not held up; its answer then opens the checkout. */
    @Test
    public void statusLookupLeavesTheScreenFree() throws Exception {
        BookingFlightMainActivity host = Robolectric.buildActivity(BookingFlightMainActivity.class).setup().get();
        BookingFlightFragment.BookingTicketTask lookup = host.fragment.new BookingTicketTask(new GetAddInfoIssueTicketFlyNowRequest("get_add_info_issue_ticket", "1.0.6", "2380", "38", "ABC123", "", ""));
        lookup.execute();
        lookup.get(); // the add-info answer is in; the main thread has yet to handle it
        CountDownLatch held = new CountDownLatch(1), answer = new CountDownLatch(1);
        AtomicBoolean released = new AtomicBoolean();
        Thread slowServer = new Thread(() -> {
            synchronized (server) {
                held.countDown();
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                released.set(true);
            }
        });
        slowServer.start();
        held.await();
        WalletSession.await(() -> lookup.getStatus() == AsyncTask.Status.FINISHED ? Boolean.TRUE : null);
        assertFalse("the screen waited for the server", released.get());
        answer.countDown();
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(host, PaymentMethodFragment.class));
        assertEquals(1250000L, checkout.amount);
        slowServer.join();
    }

    private static <T> T shown(BookingFlightMainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }
}
