package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.core.notify.store.AppPreferences;
import app.flight.ticket.widget.PassengerInfoView;
import app.flight.ticket.list.FlightTicketAdapter;
import app.payment.result2.PaymentFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConfig;
import stub.wallet.WalletServer;

/**
 * The flight booking home (the wallet tab's "Vé máy bay") loads the airports from the server's config (and keeps it), and a search of
 * a route and day opens the flight list with the server's flights of that route and day; a flight chosen there opens its
 * fare choice, and its fare the passenger details, whose booking the wallet pays (twice in one session).
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VNAHomeActivityTest {
    private static final long DAY = 86400000L;
    private WalletServer server;
    private Application app;
    private final long flightDay = System.currentTimeMillis() + 7 * DAY; // the seed's flights leave in a week
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        AppConfig.instance.backgrounded = false;
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        AppConfig.instance.backgrounded = false;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void searchOfARouteOpensTheServersFlights() throws Exception {
        tab = WalletScreens.openTab();
        UIV3VNAHomeActivity home = Robolectric.buildActivity(UIV3VNAHomeActivity.class, tab.tapService("Vé máy bay")).setup().get();
        WalletSession.await(() -> home.airlineConfig);
        WalletScreens.settle();
        assertEquals(2, home.airlineConfig.getDepart().size());
        assertTrue(new AppPreferences(app).getKeyVnaMapProvince().contains("SGN"));

        VietnamAirlineLocation from = home.airlineConfig.getDepart().get(0).getLocation().get(0);
        VietnamAirlineLocation to = home.airlineConfig.getDepart().get(1).getLocation().get(0);
        home.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", from));
        home.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("data", to));
        home.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("IS_ROUNDTRIP", false).putExtra("GO_TIME", flightDay));
        assertTrue(home.nextButton.isEnabled());
        shadowOf(home).clearNextStartedActivities();
        home.nextButton.performClick();
        Intent list = WalletSession.await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(UIV3VNAFlightInfo.class.getName(), list.getComponent().getClassName());
        VietNameAirlineFlightInfoResult flights = new Gson().fromJson(list.getStringExtra("flight_data"), VietNameAirlineFlightInfoResult.class);
        assertEquals(1, flights.flightTicketLst.size());
        assertEquals("213", flights.flightTicketLst.get(0).getFlightSegmentList().get(0).flightNumber);

        // the flight list shows it (under its day in the calendar strip), and choosing it opens the fare choice for that ticket
        UIV3VNAFlightInfo listScreen = Robolectric.buildActivity(UIV3VNAFlightInfo.class, list).setup().get();
        WalletScreens.settle();
        FlightTicketAdapter.TicketViewHolder row = (FlightTicketAdapter.TicketViewHolder) listScreen.adapter.createViewHolder(listScreen.recyclerView, 0);
        listScreen.adapter.bindViewHolder(row, 0);
        assertEquals("VN213", row.flightInfoView.flightNumberText.textView.getText().toString());
        assertEquals("02 tiếng 10 phút", row.flightInfoView.durationView.getText().toString());
        row.flightInfoView.priceView.performClick();
        Intent fares = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(UIV3VNAChooseTicketPriceActivity.class.getName(), fares.getComponent().getClassName());
        assertEquals("1", new Gson().fromJson(fares.getStringExtra("ticket"), VietnamAirlineFlightTicket.class).getSequenceNumber());
        // the fare choice (its fare rules from the server's config) shows the ticket's fare; the fare tapped opens the passenger details with its booking
        UIV3VNAChooseTicketPriceActivity fareScreen = Robolectric.buildActivity(UIV3VNAChooseTicketPriceActivity.class, fares).setup().get();
        assertTrue(fareScreen.textFirstPrice1.getText().toString().startsWith("690,000"));
        tapShown(fareScreen.layoutPriceFirst1);   // scrolled down to the fare's button
        Intent details = shadowOf(fareScreen).getNextStartedActivity();
        assertEquals(UIV3VNAEnterInformationPersonalActivity.class.getName(), details.getComponent().getClassName());
        VietNamAirlineData booking = new Gson().fromJson(details.getStringExtra("data"), VietNamAirlineData.class);
        assertEquals("213|E", booking.getBookingTicketGoArrayList().get(0).getFlightNumber() + "|" + booking.getBookingTicketGoArrayList().get(0).getResBookDesigCode());

        // the passenger's details sent book the flight on the server; its payment details go to the wallet checkout, which pays the
        // booking (wallet debited once, the booking paid) and shows the result; then a second booking of that flight in this session
        for (int paid = 1; paid <= 2; paid++) {
            UIV3VNAEnterInformationPersonalActivity form = Robolectric.buildActivity(UIV3VNAEnterInformationPersonalActivity.class, details).setup().get();
            PassengerInfoView adult = form.adultPassengers.get(0);
            tapShown(adult.titleContainer);   // the passenger's card opens
            tapShown(adult.nameTitleDropDown);
            Dialog titles = ShadowDialog.getLatestDialog();
            RecyclerView titleList = titles.findViewById(ViewIds.recycle);
            HostTests.layOut(titleList);
            tapShown(titleList.getChildAt(0));
            tapShown(titles.findViewById(ViewIds.btnApply));
            adult.surnameInput.getEditText().setText("NGUYEN");
            adult.nameInput.getEditText().setText("VAN AN");
            tapShown(adult.dobDropDown.container);
            DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
            birth.getDatePicker().updateDate(1998, 4, 1);
            tapShown(birth.getButton(DialogInterface.BUTTON_POSITIVE));
            adult.emailInput.getEditText().setText("an.nguyen@mail.test");
            adult.confirmEmailInput.getEditText().setText("an.nguyen@mail.test");
            adult.phoneInput.getEditText().setText("0912345678");
            org.robolectric.shadows.ShadowLog.clear();
            tapShown(form.continueButton);
            UIV3VNAPaymentInformationActivity summary = Robolectric.buildActivity(UIV3VNAPaymentInformationActivity.class,
                    WalletSession.await(() -> shadowOf(form).getNextStartedActivity())).setup().get();
            assertTrue(summary.goView.flightView.getText().toString(), summary.goView.flightView.getText().toString().startsWith("VN213 "));
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs())   // the booking sent logs no passenger's details
                assertFalse(item.msg, item.msg.contains("an.nguyen@mail.test"));
            tapShown(summary.imv_check);
            tapShown(summary.continueButton);
            PaymentFragment pay = (PaymentFragment) Robolectric.buildActivity(ActivityPaymentDetail.class, shadowOf(summary).getNextStartedActivity()).setup().get().fragment;
            WalletSession.await(() -> pay.transactionResponse == null || pay.loadingDialog.isShowing() ? null : Boolean.TRUE);
            tapShown(pay.continueButton);
            Intent done = WalletSession.await(() -> shadowOf(pay.getActivity()).getNextStartedActivity());
            assertEquals(1500000 - paid * 690000, server.table("users").get(0).get("availableBalance").getAsLong());
            assertEquals(paid + "|PAID|" + (3 - paid), server.table("vnaBookings").size() + "|" + server.table("vnaBookings").get(paid - 1).get("status").getAsString()
                    + "|" + server.table("flights").get(0).get("seats").getAsString());
            ActivityPaymentResult result = Robolectric.buildActivity(ActivityPaymentResult.class, done).setup().get();
            assertTrue(WalletScreens.text(result.getWindow().getDecorView()).contains("Giao dịch thành công"));
        }
    }

    /** A finger's tap on v, scrolled into the 480x800 screen first. */
    private static void tapShown(View v) {
        HostTests.layOut(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        HostTests.tap(WalletScreens.fingerSized(v));
    }
}
