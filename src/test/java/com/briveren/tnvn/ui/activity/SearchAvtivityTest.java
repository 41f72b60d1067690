package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostServer;

/** Search (header search button) finds the server's news, and says so when nothing matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchAvtivityTest {
    private HostServer host;
    private SearchAvtivity screen;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        screen = Robolectric.buildActivity(SearchAvtivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchAvtivity.class)
                .putExtra("KEYWORD_SEARCH", "")).setup().get(); // as MainActivity.openSearch opens it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void typedWordsFindTheServersNews() throws Exception {
        screen.etSearchMain.setText("mùa hè");
        HostTests.tap(screen.rltSearch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search runs 500 ms after the keyboard closes
        assertTrue(HostTests.await(() -> !screen.searchResults.isEmpty()));
        assertEquals(1, screen.searchResults.size());
        assertEquals("Chiến dịch Mùa hè xanh", screen.searchResults.get(0).getTitle());
        HostTests.layOut(screen.recyclerViewListChild);
        assertEquals(1, screen.recyclerViewListChild.getChildCount());
    }

    /** On a 480x800 screen the e-book tab lists the server's books that match, and the event tab its events. */
    @Test
    public void ebookAndEventTabsListTheirRows() throws Exception {
        screen.etSearchMain.setText("nhân tâm");
        HostTests.tap(screen.tvEBookTab);
        assertTrue(HostTests.await(() -> screen.ebookAdapter.getItemCount() == 1));
        HostTests.layOut(screen.rcvEbook);
        assertEquals(1, screen.rcvEbook.getChildCount());
        screen.etSearchMain.setText("tuổi trẻ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        HostTests.tap(screen.tvEventTab);
        assertTrue(HostTests.await(() -> screen.eventAdapter.getItemCount() == 2));
        HostTests.layOut(screen.rcvEvents);
        assertEquals(2, screen.rcvEvents.getChildCount());
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        screen.etSearchMain.setText("không có tin này");
        screen.rltSearch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search runs 500 ms after the keyboard closes
        assertTrue(HostTests.await(() -> screen.tvNoResultSearch.getVisibility() == View.VISIBLE));
        assertTrue(screen.searchResults.isEmpty());
    }
}
