package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import static org.junit.Assert.assertEquals;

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

import stub.wallet.WalletServer;

/** Wallet-core job 37: the cinema screen lists the partner's films in its showing and coming-soon tabs. */
@RunWith(RobolectricTestRunner.class)
public class FilmActivityTest {
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        server = WalletSession.startServer();
        server.table("films").add(film(7, "Mắt Biếc", 1));
        server.table("films").add(film(8, "Bố Già", 2));
        server.table("films").add(film(9, "Hai Phượng", 1));
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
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

    private static JsonObject film(int id, String name, int status) {
        JsonObject f = new JsonObject();
        f.addProperty("film_id", id);
        f.addProperty("film_name", name);
        f.addProperty("status_id", status);
        return f;
    }
}
