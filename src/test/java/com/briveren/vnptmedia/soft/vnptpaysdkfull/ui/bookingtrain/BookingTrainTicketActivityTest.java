package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppConstants;
import stub.wallet.WalletServer;

/** Wallet-core job 38: the train screen loads the rail partner's station catalogue (GetDanhMuc via VIMO) for the station picker. */
@RunWith(RobolectricTestRunner.class)
public class BookingTrainTicketActivityTest {
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        AppConstants.stations.clear();
        server = WalletSession.startServer();
        server.table("trainStations").add(station(1, "HNO", "Hà Nội"));
        server.table("trainStations").add(station(2, "SGO", "Sài Gòn"));
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        AppConstants.stations.clear();
        server.stop();
    }

    @Test
    public void stationCatalogueComesFromTheRailPartner() throws Exception {
        BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
        WalletSession.await(() -> activity.stationTask == null && AppConstants.stations.size() == 2 ? Boolean.TRUE : null);
        assertEquals("HNO", AppConstants.stations.get(0).getMaGa());
        assertEquals("Sài Gòn", AppConstants.stations.get(1).getTenGa());
    }

    private static JsonObject station(int id, String code, String name) {
        JsonObject s = new JsonObject();
        s.addProperty("Id", id);
        s.addProperty("MaGa", code);
        s.addProperty("TenGa", name);
        s.addProperty("SKeys", name.toLowerCase());
        return s;
    }
}
