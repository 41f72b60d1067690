package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.host.HostServer;

/** The Home feed (MainActivity's first page) shows the server's news, movies and clips; "Trang chủ" brings it back to its top. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HostServer host;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void homeShowsTheServersRows() throws Exception {
        host.table("news").get(0).addProperty("title", "Tin đầu trang");
        host.table("movies").get(0).addProperty("content_name", "Phim đầu trang");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page loads 300 ms after it is shown
        assertTrue(HostTests.await(() -> main.homeFragment != null && main.homeFragment.homeViewModel != null
                && "Tin đầu trang".contentEquals(main.homeFragment.tvTitleHeader1.getText())));
        HomeFragment home = main.homeFragment;
        assertTrue(HostTests.await(() -> "Phim đầu trang".contentEquals(home.tvTitleHeader2.getText())));
        assertEquals(host.table("movies").size() - 1, home.movieList.size()); // the first is the header card
        assertEquals(host.table("news").get(1).get("title").getAsString(), home.newsList.get(0).getTitle());
        home.scrollView2.scrollTo(0, 200);
        HostTests.tap(main.bottomNavMain.findViewById(R.id.fooder_home)); // "Trang chủ" again: Home goes back to its top
        assertEquals(0, main.mPager.getCurrentItem());
        assertEquals(0, home.scrollView2.getScrollY());
    }
}
