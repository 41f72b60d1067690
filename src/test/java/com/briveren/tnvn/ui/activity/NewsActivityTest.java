package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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

import app.ui.handlers.NewsFragment2;
import stub.host.HostServer;

/** News by category (header tab 6): one tab per server category, each listing that category's news. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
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

    private static NewsFragment2 tab(NewsActivity screen, int i) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof NewsFragment2 && ((NewsFragment2) f).titleItem == screen.adapter.titles.get(i)) return (NewsFragment2) f;
        return null;
    }

    @Test
    public void tabsAndListsComeFromTheServer() throws Exception {
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.binding.tabLayout.getTabCount() == 2));
        assertEquals("Hoạt động Đoàn", screen.binding.tabLayout.getTabAt(1).getText().toString());
        assertTrue(HostTests.await(() -> tab(screen, 0) != null && tab(screen, 0).adapter.items != null && tab(screen, 0).adapter.items.size() == 2));
        assertEquals("Hội nghị tổng kết công tác năm", tab(screen, 0).adapter.items.get(0).getTitle());
        // At 480x800 the tab lays its rows out, and a tap on a row opens that article.
        androidx.recyclerview.widget.RecyclerView list = tab(screen, 0).binding.list;
        HostTests.layOut(list);
        assertEquals(2, list.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        HostTests.tap(list.getChildAt(0));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsTextDetailActivity.class.getName(), article.getComponent().getClassName());
        HostTests.tap(screen.binding.tabLayout.getTabAt(1).view);
        assertTrue(HostTests.await(() -> tab(screen, 1) != null && tab(screen, 1).adapter.items != null && tab(screen, 1).adapter.items.size() == 1));
        assertEquals("Chiến dịch Mùa hè xanh", tab(screen, 1).adapter.items.get(0).getTitle());
    }
}
