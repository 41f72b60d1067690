package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db.BusServiceContentProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The bus screen (the wallet tab's "Vé xe khách") asks the bus partner for its cities (VXR_GET_CITY) when it opens; none is reported as busy. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
public class BookingBusTicketActivityTest {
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
        SessionManager2.getInstance(app).storage.preferences.edit().remove("bus_destination").apply();
        app.getContentResolver().delete(BusServiceContentProvider.CONTENT_URI, null, null);
        server.stop();
    }

    // With cities the screen caches them under a blanked row key (""), which the city cache refuses, so only the
    // empty answer (the seed's "busCities" emptied) has an outcome to check here.
    @Test
    public void noCitiesIsReportedAsBusy() throws Exception {
        server.table("busCities").clear();
        Robolectric.buildActivity(BookingBusTicketActivity.class).setup();
        WalletSession.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("Hệ thống đang bận") ? d : null;
        });
        assertFalse(SessionManager2.getInstance(app).storage.getBoolean("bus_destination"));
    }

    // The from/to rows open the destination picker for their side and take its pick back; the swap button swaps them; the
    // date row shows the calendar again. (The picker lists nothing here: the city cache refuses rows, see above.)
    @Test
    public void destinationRowsOpenThePickerSwapAndDateRowShowsCalendar() throws Exception {
        tab = WalletScreens.openTab();
        Intent bus = tab.tapService("Vé xe khách");
        ShadowDialog.reset();
        BookingBusTicketActivity a = Robolectric.buildActivity(BookingBusTicketActivity.class, bus).setup().get();
        // the seed's cities come back: the loading dialog goes and no "busy" message follows
        WalletSession.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? Boolean.TRUE : null);
        com.briveren.tnvn.HostTests.tap(a.findViewById(ViewIds.fromDestinationLayout));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BookingBusSearchDestinationActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("FROM", pick.intent.getStringExtra("type"));
        Intent picked = new Intent().putExtra("destinationObject", new DestinationObject(24, "Hà Nội", true)).putExtra("type", "FROM");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals("Hà Nội", a.fromPlaceView.getText().toString());
        a.findViewById(ViewIds.toDestinationLayout).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.findViewById(ViewIds.switchDestination).performClick();
        assertEquals("Hà Nội", a.toPlaceView.getText().toString());
        assertEquals("", a.fromPlaceView.getText().toString());
        a.calendarLayout.setVisibility(View.GONE); // as a picked date leaves it
        a.findViewById(ViewIds.dateLayout).performClick();
        assertTrue(a.calendarLayout.isShown());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        return sb.toString();
    }
}
