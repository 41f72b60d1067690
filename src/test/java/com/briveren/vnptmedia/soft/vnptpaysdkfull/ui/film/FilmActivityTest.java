package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.unnamed.b.atv.model.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.payment.ui.FilmAddInfoFragment;
import app.payment.ui.FilmInfoFragment;
import app.payment.ui.FilmListFragment;
import app.payment.ui.FilmSeatFragment;
import app.payment.ui.FlightPaymentFragment;
import app.res2.AppResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/**
 * The cinema screen (the wallet tab's "Vé xem phim") lists the partner's films (the stand-in's seed); a film's
 * session, two seats and the wallet checkout buy the tickets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class FilmActivityTest {
    private WalletServer server;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConstants.filmLocations = new ArrayList<>();
        FilmDetailActivity.sharedFilm = null;
        FilmInfoFragment.amount = 0;
        FilmSeatFragment.amount = 0;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** The first tab ("showing") lists the showing films, the second the coming ones. */
    @Test
    public void filmsAreSortedIntoShowingAndComingSoon() throws Exception {
        FilmActivity activity = Robolectric.buildActivity(FilmActivity.class).setup().get();
        WalletSession.await(() -> activity.viewPager.getAdapter() != null ? Boolean.TRUE : null);
        assertEquals(2, activity.showingFilms.size());
        assertEquals("Hai Phượng", activity.showingFilms.get(1).filmName);
        assertEquals(1, activity.comingSoonFilms.size());
        assertEquals(8, activity.comingSoonFilms.get(0).filmId);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(activity.showingFilms, activity.getFilms(0));
    }

    @Test
    public void sessionSeatsAndWalletCheckoutBuyTheTickets() throws Exception {
        tab = WalletScreens.openTab();
        FilmGetSeatMapActivity seatMap = twoSeatsChosen(tab.tapService("Vé xem phim"));
        FilmInfoFragment info = WalletSession.await(() -> shown(seatMap, FilmInfoFragment.class, f -> true));
        assertEquals("A1,A2", info.seatText.getText().toString());
        assertEquals(180000L, FilmInfoFragment.amount);
        info.continueButton.performClick();

        PaymentMethodFragment checkout = WalletSession.await(() -> shown(seatMap, PaymentMethodFragment.class, f -> true));
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        if (!"WALLET".equals(checkout.selectedChannel)) checkout.walletLayout.performClick();
        checkout.continueButton.performClick();
        FlightPaymentFragment pay = WalletSession.await(() -> shown(seatMap, FlightPaymentFragment.class, f -> true));
        WalletSession.await(() -> pay.createTransactionResponse != null && !pay.loadingDialog.isShowing() ? Boolean.TRUE : null);
        long before = balance();
        pay.continueButton.performClick();
        // below the OTP threshold the debit completes at once (the first debit loads slowly under Robolectric)
        for (int i = 0; i < 60 && balance() == before; i++) {
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(before - 180000, balance());
        assertEquals(String.valueOf(balance()), SessionManager2.getInstance(app).getBalance());   // what the next payment's balance check reads
        // the payment confirms the order with the cinema: the seats are sold and the receipt shows the ticket
        Intent done = WalletSession.await(() -> {
            Intent next = shadowOf(seatMap).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PaymentSuccessActivity.class.getName()) ? next : null;
        });
        PaymentSuccessActivity receipt = Robolectric.buildActivity(PaymentSuccessActivity.class, done).setup().get();
        String ticket = server.table("filmSeats").get(0).getAsJsonArray("seats").get(0).toString();
        assertTrue(ticket, ticket.contains("\"code\":\"A1\",\"type\":0,\"status\":1") && ticket.contains("\"code\":\"A2\",\"type\":0,\"status\":1")
                && ticket.contains("\"code\":\"A3\",\"type\":0,\"status\":0"));
        String shown = WalletScreens.text(receipt.fragment.getView());
        assertTrue(shown, shown.contains("A1,A2") && shown.matches("(?s).*VE[0-9]+.*"));
    }

    // A guest types the contact on FilmAddInfoFragment; the ticket info shows it, and its "change" screen edits it.
    @Test
    public void guestContactGoesToTicketInfoAndCanBeChanged() throws Exception {
        FilmGetSeatMapActivity seatMap = twoSeatsChosen(new Intent(app, FilmActivity.class));
        FilmAddInfoFragment form = WalletSession.await(() -> shown(seatMap, FilmAddInfoFragment.class, f -> true));
        form.nameInput.setText("Nguyen Van A");
        form.phoneInput.setText("0912345678");
        form.emailInput.setText("a@example.com");
        form.continueButton.performClick();
        FilmInfoFragment info = WalletSession.await(() -> shown(seatMap, FilmInfoFragment.class, f -> true));
        assertEquals("A1,A2", info.seatText.getText().toString());
        assertEquals("NGUYEN VAN A", info.contactNameText.getText().toString());
        assertEquals("0912345678", info.contactPhoneText.getText().toString());
        info.getView().findViewById(AppResources.ViewIds.tvChange).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(seatMap).getNextStartedActivityForResult();
        FilmAddInfoActivity edit = Robolectric.buildActivity(FilmAddInfoActivity.class, toEdit.intent).setup().get();
        assertEquals("a@example.com", edit.emailInput.getText().toString());
        edit.emailInput.setText("b@example.com");
        edit.continueButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(seatMap).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("b@example.com", info.contactEmailText.getText().toString());
        assertEquals("NGUYEN VAN A", info.contactNameText.getText().toString());
    }

    // A guest who taps continue on the empty contact form stays on it.
    @Test
    public void guestEmptyContactFormDoesNotContinue() throws Exception {
        FilmGetSeatMapActivity seatMap = twoSeatsChosen(new Intent(app, FilmActivity.class));
        FilmAddInfoFragment form = WalletSession.await(() -> shown(seatMap, FilmAddInfoFragment.class, f -> true));
        HostTests.tap(form.continueButton);
        assertEquals(null, shown(seatMap, FilmInfoFragment.class, f -> true));
        assertEquals(form, shown(seatMap, FilmAddInfoFragment.class, f -> true));
    }

    /** Film list -> film detail (tomorrow's session) -> seat map; seats A1 and A2 chosen and continued, each by a tap at 480x800. */
    private FilmGetSeatMapActivity twoSeatsChosen(Intent toFilms) throws Exception {
        FilmActivity list = Robolectric.buildActivity(FilmActivity.class, toFilms).setup().visible().get();
        FilmListFragment showing = WalletSession.await(() -> shown(list, FilmListFragment.class, f -> f.films != null && f.films == list.showingFilms && !f.films.isEmpty()));
        HostTests.layOut(showing.gridView);
        View card = showing.gridView.getChildAt(1);
        assertEquals("Hai Phượng", ((android.widget.TextView) card.findViewById(ViewIds.filmName)).getText().toString());
        HostTests.tap(card.findViewById(AppResources.ViewIds.card_view));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        FilmDetailActivity detail = Robolectric.buildActivity(FilmDetailActivity.class, toDetail).setup().visible().get();
        WalletSession.await(() -> detail.sessionTask == null && detail.treeRoot != null ? Boolean.TRUE : null);
        assertEquals(0, detail.treeRoot.getChildren().size()); // nothing today
        HostTests.layOut(detail.recyclerView);
        HostTests.tap(WalletScreens.fingerSized(detail.recyclerView.getChildAt(1))); // tomorrow, beside today on the date strip
        WalletSession.await(() -> detail.treeRoot.getChildren().isEmpty() ? null : Boolean.TRUE);
        HostTests.tap(WalletScreens.fingerSized(detail.treeRoot.getChildren().get(0).getViewHolder().getView())); // the cinema chain, then its cinema open
        TreeNode cinema = detail.treeRoot.getChildren().get(0).getChildren().get(0);
        HostTests.tap(WalletScreens.fingerSized(cinema.getViewHolder().getView()));
        TreeNode session = cinema.getChildren().get(0);
        HostTests.tap(detail.filmInfoButton); // the film-info tab, then back to the schedule
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.filmAdditionalInfo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(ViewIds.scheduleInfo).getVisibility());
        HostTests.tap(detail.scheduleButton);
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.scheduleInfo).getVisibility());
        HostTests.tap(WalletScreens.fingerSized(session.getViewHolder().getView()));

        FilmGetSeatMapActivity seatMap = Robolectric.buildActivity(FilmGetSeatMapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        FilmSeatFragment seats = seatMap.seatMapFragment;
        ViewGroup row = WalletSession.await(() -> seats.seatLayout.getChildCount() > 0 ? (ViewGroup) seats.seatLayout.getChildAt(0) : null);
        HostTests.tap(row.getChildAt(0));
        HostTests.tap(row.getChildAt(1));
        HostTests.tap(seats.continueButton);
        return seatMap;
    }

    private interface Check<T> {
        boolean ok(T t);
    }

    private static <T> T shown(FragmentActivity activity, Class<T> type, Check<T> check) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null && check.ok(type.cast(f))) return type.cast(f);
        return null;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }

}
