package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.daterange.picker.BookingTrainRoundTripFragment;
import app.daterange.picker.DateRangeBottomSheet2;
import app.daterange.picker.PassengerAdapter;
import app.train.seat.wagon.*;
import app.payment.result2.PaymentFragment;
import app.session.SessionManager2;
import app.ui.sheet.PaymentMethodFragment;
import app.daterange.picker.TrainRoundTripFragment;
import app.res2.ViewIds;
import app.util2.AppConstants;
import stub.wallet.WalletServer;

/**
 * The train screen (the wallet tab's "Vé tàu") loads the rail partner's station catalogue (GetDanhMuc via
 * VIMO; the stand-in's seed); a search's train, a seat of its wagon, the hold of that ticket (AddListTicket) and the passenger
 * form's booking (SaveBookings) lead to checkout.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
public class BookingTrainTicketActivityTest {
    private WalletServer server;
    private Application application;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        application = AppHarness.start();
        AppConstants.stations.clear();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConstants.stations.clear();
        SessionManager2.getInstance(application).clearSession();
        server.stop();
    }

    @Test
    public void stationCatalogueComesFromTheRailPartner() throws Exception {
        BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
        WalletSession.await(() -> activity.stationTask == null && AppConstants.stations.size() == 2 ? Boolean.TRUE : null);
        assertEquals("HNO", AppConstants.stations.get(0).getMaGa());
        assertEquals("Sài Gòn", AppConstants.stations.get(1).getTenGa());
    }

    @Test
    public void searchTrainSeatHoldAndBookingLeadToCheckout() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1); // the seed's train leaves tomorrow
        tab = WalletScreens.openTab();
        BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class, tab.tapService("Vé tàu")).setup().visible().get();
        WalletSession.await(() -> activity.stationTask == null && AppConstants.stations.size() == 2 ? Boolean.TRUE : null);
        // the departure field opens the station picker; after the departure it asks for the arrival
        activity.findViewById(ViewIds.fromDestinationLayout).performClick();
        pickStation(activity, 0);
        Intent toArrival = shadowOf(activity).getNextStartedActivity();
        assertEquals("TO", toArrival.getStringExtra("type"));
        pickStation(activity, 1, toArrival);
        TrainRoundTripFragment oneWay = (TrainRoundTripFragment) activity.pagerAdapter.getPage(1);
        oneWay.startDate = day; // the date sheet's answer
        oneWay.getView().findViewById(ViewIds.addAdult).performClick();
        SearchTrain search = activity.searchTrain;
        assertEquals("SGO", search.getEndStation());
        assertEquals(1, search.getNumberPassenger());

        // the form's continue sends the search (SearchTrain) and opens the train list with its result
        Gson gson = new Gson();
        oneWay.continue_button.performClick();
        Intent toTrains = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(VimoChoseTrainActivity.class.getName(), toTrains.getComponent().getClassName());
        VimoChoseTrainActivity trains = Robolectric.buildActivity(VimoChoseTrainActivity.class, toTrains).setup().get();
        assertEquals(1, trains.trainAdapter.getItemCount());
        RecyclerView.ViewHolder row = trains.trainAdapter.createViewHolder(trains.trainRecycler, 0);
        trains.trainAdapter.bindViewHolder(row, 0);
        row.itemView.findViewById(app.res2.AppResources.ViewIds.rela_list_train_item).performClick();

        VimoChoseSeatActivity seats = Robolectric.buildActivity(VimoChoseSeatActivity.class, shadowOf(trains).getNextStartedActivity()).setup().get();
        // the wagons with free seats (a SearchSeatByWagon per wagon), then the first wagon's seat map (the first load is slow under Robolectric)
        for (int i = 0; i < 60 && (seats.seatView == null || seats.searchSeatTask != null); i++) {
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        seats.seatView.seatViews.get(1).performClick(); // sold
        assertEquals(0, seats.selectedTickets.size());
        seats.seatView.seatViews.get(2).performClick();
        seats.seatDialog.findViewById(res.sdk.full.main.values.R.id.button_chose_seat_popup_empty_seat).performClick();
        assertEquals(5002, seats.selectedTickets.get(0).getTicketId());
        HostTests.tap(WalletScreens.fingerSized(seats.findViewById(res.sdk.full.main.values.R.id.text_continue))); // under the wagon at 480x800
        Intent toBooking = WalletSession.await(() -> shadowOf(seats).getNextStartedActivity());
        assertEquals(SaveBookingActivity.class.getName(), toBooking.getComponent().getClassName());
        assertEquals("5002", server.table("trainHolds").get(0).get("TicketId").getAsString());
        assertEquals(2, gson.fromJson(toBooking.getStringExtra("search_train_data"), SearchTrain.class).getGoWay().getSeatArrayList().get(0).getChoSo());
        SaveBookingActivity form = Robolectric.buildActivity(SaveBookingActivity.class, toBooking).setup().get();
        assertEquals(1, form.passengerAdapter.getItemCount());
        PassengerAdapter.PassengerViewHolder passenger = (PassengerAdapter.PassengerViewHolder) form.passengerAdapter.createViewHolder(form.passengerList, 0);
        form.passengerAdapter.bindViewHolder(passenger, 0);
        passenger.nameEdit.setText("Nguyễn Văn An");
        passenger.idEdit.setText("001090001234");
        form.nameEdit.setText("Nguyễn Văn An");
        form.idPaperEdit.setText("001090001234");
        form.phoneEdit.setText("0912345678");
        form.emailEdit.setText("an@example.com");
        // an invoice asked for, then taken back from the confirm screen: the booking goes on without the company
        HostTests.tap(form.invoiceYesButton);
        form.companyNameEdit.setText("Công ty An Bình");
        form.taxCodeEdit.setText("0101234567");
        form.companyAddressEdit.setText("1 Tràng Tiền, Hà Nội");
        form.companyPhoneEdit.setText("0243456789");
        form.continueButton.performClick();
        TrainBookingInformationConfirmActivity withInvoice = Robolectric.buildActivity(TrainBookingInformationConfirmActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, withInvoice.findViewById(R.id.llBill).getVisibility());
        HostTests.tap(withInvoice.findViewById(R.id.ivBack));
        assertTrue(withInvoice.isFinishing());
        HostTests.drag(form.scrollView, -300); // "No" is under the continue bar at 480x800 while the company fields show
        HostTests.tap(form.invoiceNoButton);
        form.continueButton.performClick();
        TrainBookingInformationConfirmActivity confirm = Robolectric.buildActivity(TrainBookingInformationConfirmActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, confirm.findViewById(R.id.llBill).getVisibility());
        HostTests.tap(confirm.cbCheck); // the terms box shows under the booking at 480x800
        assertTrue(confirm.cbCheck.isChecked());
        HostTests.tap(WalletScreens.fingerSized(confirm.tvContinue));
        Intent toPay = WalletSession.await(() -> shadowOf(confirm).getNextStartedActivity());
        // the booking is kept by the partner and checkout opens for its total (150 thousand per seat), paid from the wallet
        assertEquals("VIMO", toPay.getStringExtra("paymentType"));
        assertEquals(150000, toPay.getIntExtra("sumAmount", 0));
        assertEquals(150000L, server.table("trainBookings").get(0).get("TongTien").getAsLong());
        assertEquals("", confirm.saveBookingData.getBookingPerson().getCongTy()); // the booking sent has no company
        assertEquals("00", WalletSession.login(application, "0912345678", WalletSession.PASSWORD).errorCode);
        PaymentMethodSelectionActivity screen = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, toPay).setup().get();
        PaymentMethodFragment checkout = WalletSession.await(() -> shown(screen, PaymentMethodFragment.class));
        WalletSession.await(() -> checkout.progressDialog.isShowing() ? null : Boolean.TRUE);
        if (!"WALLET".equals(checkout.selectedChannel)) checkout.walletLayout.performClick();
        checkout.continueButton.performClick();
        PaymentFragment pay = WalletSession.await(() -> shown(screen, PaymentFragment.class));
        WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
        long before = balance();
        pay.continueButton.performClick();
        for (int i = 0; i < 60 && balance() == before; i++) {
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(before - 150000, balance());
    }

    /** A seat that the rail partner lists without a status is refused on a tap, as a sold one is, and the seat map stays up. */
    @Test
    public void seatListedWithoutStatusIsRefusedOnTap() throws Exception {
        server.table("trainSeats").add(com.google.gson.JsonParser.parseString(
                "{\"Id\": 904, \"ChoSo\": 4, \"TicketId\": 5004, \"GiaVe\": 150, \"DMToaXeVatLyId\": 701, \"ToaSo\": \"1\"}").getAsJsonObject());
        // the seat screen as the train list opens it: a one-way search for one passenger with the partner's train
        SearchTrain search = new SearchTrain();
        search.isOneWay = true;
        search.isChieuDi = true;
        search.numberPassenger = 1;
        search.BookingCode = "BK1";
        search.goWay.vimoTrain = new Gson().fromJson(server.table("trains").get(0), com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTrain.class);
        Intent open = new Intent(application, VimoChoseSeatActivity.class).putExtra("search_train_data", new Gson().toJson(search));
        VimoChoseSeatActivity seats = Robolectric.buildActivity(VimoChoseSeatActivity.class, open).setup().get();
        for (int i = 0; i < 60 && (seats.seatView == null || seats.searchSeatTask != null); i++) {
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        seats.seatView.seatViews.get(4).performClick();
        assertEquals(0, seats.selectedTickets.size());
        assertTrue(seats.seatView.alertDialog.isShowing());
    }

    /** The round trip's return-date row opens the date sheet on its return tab, the flipper's second page. */
    @Test
    public void returnDateRowOpensTheSheetOnItsReturnPage() throws Exception {
        Calendar start = DateRangeBottomSheet2.startCalendar, end = DateRangeBottomSheet2.endCalendar;
        try {
            BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
            WalletSession.await(() -> activity.stationTask == null ? Boolean.TRUE : null);
            BookingTrainRoundTripFragment roundTrip = (BookingTrainRoundTripFragment) activity.pagerAdapter.getPage(0);
            roundTrip.getView().findViewById(ViewIds.lnEndDate).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, roundTrip.datePicker.tabLayout.getSelectedTabPosition());
            assertEquals(1, roundTrip.datePicker.viewFlipper.getDisplayedChild());
        } finally {
            DateRangeBottomSheet2.selectedTab = 0;
            DateRangeBottomSheet2.rangeListener = null;
            DateRangeBottomSheet2.startCalendar = start;
            DateRangeBottomSheet2.endCalendar = end;
        }
    }

    /** The departure-date row opens the date sheet on its departure tab; a tap on the return tab makes the next picked day the return date. */
    @Test
    public void returnTabTappedPicksTheReturnDate() throws Exception {
        Calendar start = DateRangeBottomSheet2.startCalendar, end = DateRangeBottomSheet2.endCalendar;
        try {
            BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
            WalletSession.await(() -> activity.stationTask == null ? Boolean.TRUE : null);
            BookingTrainRoundTripFragment roundTrip = (BookingTrainRoundTripFragment) activity.pagerAdapter.getPage(0);
            roundTrip.getView().findViewById(ViewIds.lnStartDate).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            roundTrip.datePicker.tabLayout.getTabAt(1).view.performClick();
            assertEquals(1, roundTrip.datePicker.selectionStep);
            assertEquals(1, roundTrip.datePicker.viewFlipper.getDisplayedChild());
        } finally {
            DateRangeBottomSheet2.selectedTab = 0;
            DateRangeBottomSheet2.rangeListener = null;
            DateRangeBottomSheet2.startCalendar = start;
            DateRangeBottomSheet2.endCalendar = end;
        }
    }

    /** A passenger form whose passengers have no customer type sends no promotion request and leaves no loading dialog up. */
    @Test
    public void passengersWithoutTypeLeaveNoLoadingDialog() throws Exception {
        BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
        WalletSession.await(() -> activity.stationTask == null ? Boolean.TRUE : null);
        SearchTrain search = new SearchTrain();
        search.setNumberPassenger(1);
        search.getVimoHanhKhachArrayList().add(new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach());
        assertTrue(!new PassengerAdapter(activity, search).promoLoader.isShowing());
    }

    /** The seat maps buildSeatLayout picks by wagon layout: each keys its seat views by the seat number they show. */
    @Test
    public void everyWagonSeatMapKeysItsSeatsByNumber() throws Exception {
        Class<?>[] maps = {WagonTwoView.class, TrainWagonThreeView.class, WagonFourSeatView.class, WagonSeatView6.class, WagonSixView.class,
                WagonSeatView10.class, WagonNineView.class, WagonSeatView4.class, WagonSeatView12.class, WagonSeatView7.class, WagonSeatView5.class,
                WagonSeatView11.class, SeventeenSeatWagonView.class, WagonSeatView3.class, WagonSeatView8.class, WagonTwentyOneView.class,
                WagonSeatView2.class, WagonSeatView23.class, WagonSeatLayout24.class, WagonSeatLayout25.class, WagonSeatView.class,
                WagonSeatView27.class, WagonSeatMapView.class, WagonTwentyNineView.class, app.train.seat.wagon.BillNegativeListener.class};
        for (Class<?> type : maps) {
            BaseSeatView map = (BaseSeatView) type.getConstructor(android.content.Context.class).newInstance(application);
            assertTrue(type.getSimpleName(), !map.seatViews.isEmpty());
            for (java.util.Map.Entry<Integer, android.widget.TextView> seat : map.seatViews.entrySet())
                assertEquals(String.valueOf(seat.getKey()), seat.getValue().getText().toString());
        }
        assertEquals(24, new WagonTwentyNineView(application).seatViews.size());   // seats 3, 4, 7, 8, 11 and 12 have no view there
    }

    private static void pickStation(BookingTrainTicketActivity activity, int row) {
        pickStation(activity, row, shadowOf(activity).getNextStartedActivity());
    }

    /** The picker as the field opened it: a tap on a row, whose answer goes back to the form. */
    private static void pickStation(BookingTrainTicketActivity activity, int row, Intent opened) {
        assertEquals(BookingTrainSearchStationActivity.class.getName(), opened.getComponent().getClassName());
        BookingTrainSearchStationActivity picker = Robolectric.buildActivity(BookingTrainSearchStationActivity.class, opened).setup().get();
        picker.listView.performItemClick(null, row, row);
        activity.onActivityResult(1, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static <T> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
