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
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unnamed.b.atv.model.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

/** Wallet-core job 37: the cinema screen lists the partner's films; a film's session, two seats and the wallet checkout buy the tickets. */
@RunWith(RobolectricTestRunner.class)
public class FilmActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("films").add(film(7, "Mắt Biếc", 1));
        server.table("films").add(film(8, "Bố Già", 2));
        server.table("films").add(film(9, "Hai Phượng", 1));
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppConstants.filmLocations = new ArrayList<>();
        FilmDetailActivity.sharedFilm = null;
        FilmInfoFragment.amount = 0;
        FilmSeatFragment.amount = 0;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void filmsAreSortedIntoShowingAndComingSoon() throws Exception {
        FilmActivity activity = Robolectric.buildActivity(FilmActivity.class).setup().get();
        WalletSession.await(() -> activity.viewPager.getAdapter() != null ? Boolean.TRUE : null);
        assertEquals(2, activity.showingFilms.size());
        assertEquals("Hai Phượng", activity.showingFilms.get(1).filmName);
        assertEquals(1, activity.comingSoonFilms.size());
        assertEquals(8, activity.comingSoonFilms.get(0).filmId);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void sessionSeatsAndWalletCheckoutBuyTheTickets() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        FilmGetSeatMapActivity seatMap = twoSeatsChosen();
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
        FilmGetSeatMapActivity seatMap = twoSeatsChosen();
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

    /** Film list -> film detail (tomorrow's session) -> seat map; seats A1 and A2 chosen and continued. */
    private FilmGetSeatMapActivity twoSeatsChosen() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        server.table("filmLocations").add(JsonParser.parseString("{\"location_id\":2,\"location_name\":\"Bưu Điện Hà Nội\",\"city_name\":\"Hà Nội\",\"latitude\":21.02,\"longitude\":105.85}").getAsJsonObject());
        server.table("filmSessions").add(JsonParser.parseString("{\"session_id\":501,\"film_id\":9,\"location_id\":2,\"session_time\":\"" + tomorrow + " 19:30:00\",\"version_id\":2,"
                + "\"p_cinema_id\":16,\"cinema_id\":5,\"room_name\":\"Phòng 3\",\"cinema_info\":{\"cinema_id\":5,\"cinema_name\":\"Cinestar Hai Bà Trưng\",\"cinema_address\":\"135 Hai Bà Trưng\",\"p_cinema_id\":16,"
                + "\"cinema_latitude\":\"21.01\",\"cinema_longitude\":\"105.84\"}}").getAsJsonObject());
        server.table("filmSeats").add(JsonParser.parseString("{\"session_id\":501,\"room_id\":3,\"room_name\":\"Phòng 3\",\"seats\":[[" + seat("A1", 0, 1) + "," + seat("A2", 0, 2) + ","
                + seat("A3", 0, 3) + "," + seat("A4", 0, 4) + "," + seat("A5", 1, 5) + "]]}").getAsJsonObject());

        FilmActivity list = Robolectric.buildActivity(FilmActivity.class).setup().get();
        FilmListFragment showing = WalletSession.await(() -> shown(list, FilmListFragment.class, f -> f.films != null && f.films == list.showingFilms && !f.films.isEmpty()));
        View card = showing.gridView.getAdapter().getView(1, null, showing.gridView);
        card.findViewById(AppResources.ViewIds.card_view).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        FilmDetailActivity detail = Robolectric.buildActivity(FilmDetailActivity.class, toDetail).setup().get();
        WalletSession.await(() -> detail.sessionTask == null && detail.treeRoot != null ? Boolean.TRUE : null);
        assertEquals(0, detail.treeRoot.getChildren().size()); // nothing today
        RecyclerView.Adapter dates = detail.recyclerView.getAdapter();
        RecyclerView.ViewHolder secondDay = dates.createViewHolder(detail.recyclerView, 0);
        dates.bindViewHolder(secondDay, 1);
        secondDay.itemView.performClick();
        WalletSession.await(() -> detail.treeRoot.getChildren().isEmpty() ? null : Boolean.TRUE);
        detail.treeView.expandAll();
        TreeNode session = detail.treeRoot.getChildren().get(0).getChildren().get(0).getChildren().get(0);
        detail.filmInfoButton.performClick(); // the film-info tab, then back to the schedule
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.filmAdditionalInfo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(ViewIds.scheduleInfo).getVisibility());
        detail.scheduleButton.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(ViewIds.scheduleInfo).getVisibility());
        session.getViewHolder().getView().performClick();

        FilmGetSeatMapActivity seatMap = Robolectric.buildActivity(FilmGetSeatMapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        FilmSeatFragment seats = seatMap.seatMapFragment;
        ViewGroup row = WalletSession.await(() -> seats.seatLayout.getChildCount() > 0 ? (ViewGroup) seats.seatLayout.getChildAt(0) : null);
        row.getChildAt(0).performClick();
        row.getChildAt(1).performClick();
        seats.continueButton.performClick();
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

    private static String seat(String code, int status, int col) {
        return "{\"code\":\"" + code + "\",\"type\":0,\"status\":" + status + ",\"group\":\"\",\"data\":{\"price\":90000,\"area_id\":1,\"area_index\":0,\"row_index\":0,\"col_index\":" + col + "}}";
    }

    private static JsonObject film(int id, String name, int status) {
        JsonObject f = new JsonObject();
        f.addProperty("film_id", id);
        f.addProperty("film_name", name);
        f.addProperty("status_id", status);
        return f;
    }
}
