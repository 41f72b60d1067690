package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.fragments.AllClipFragment;
import com.briveren.tnvn.ui.fragments.ClipFragment;
import com.briveren.tnvn.ui.fragments.HotClipFragment;
import app.home.feed.ClipGroupAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.host.HostServer;

/** Watch clips: the clip page's hot and all lists and their "see all" lists; the detail screen loads the clip. */
@RunWith(RobolectricTestRunner.class)
public class ClipDetailActivityTest {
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
    public void clipScreenShowsTheServersClip() throws Exception {
        JsonObject row = host.table("clips").get(2);
        ContentClipModel clip = new ContentClipModel("3"); // as a Home clip row or push builds it
        ClipDetailActivity screen = Robolectric.buildActivity(ClipDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipDetailActivity.class).putExtra("KEY_CLIP", clip)).setup().get();
        assertTrue(HostTests.await(() -> "Kỹ năng sống".contentEquals(screen.tvTitle.getText())));
        assertEquals(row.get("play_url").getAsString(), screen.clip.getPlay_url());
    }

    @Test
    public void clipPageListsHotAndAllClipsAndTheirSeeAllLists() throws Exception {
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "CLIP")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a page loads 300 ms after it is shown
        ClipFragment page = (ClipFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClipFragment).findFirst().get();
        assertTrue(HostTests.await(() -> page.lnLayout2.getVisibility() == View.VISIBLE));
        assertEquals("Chiến dịch tình nguyện", page.tvTitleHeader1.getText().toString()); // hot: the first is the header card
        assertEquals("Kỹ năng sống", page.hotAdapter.contents.get(0).getContent_name());
        assertEquals(2, page.allAdapter.contents.size()); // all clips but the header's
        page.lnXemTatCa1.performClick(); // hot: see all, most viewed first
        shadowOf(Looper.getMainLooper()).idle();
        HotClipFragment hot = (HotClipFragment) ent.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(HostTests.await(() -> hot.clips.size() == 2));
        assertEquals("Kỹ năng sống", hot.clips.get(0).getContent_name());
        page.lnXemTatCa2.performClick(); // all: see all, by category
        shadowOf(Looper.getMainLooper()).idle();
        AllClipFragment all = (AllClipFragment) ent.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(HostTests.await(() -> all.clips.size() == 2));
        assertEquals("Kỹ năng", all.clips.get(1).getCateName()); // groups in the order of their first clip
    }

    @Test
    public void aRefreshWithOneHotClipLeavesTheHotGridEmpty() throws Exception {
        for (int c = 0; c < 4; c++) { // six hot clips: the header and a full grid of four
            JsonObject row = host.table("clips").get(2).deepCopy();
            row.addProperty("content_id", "" + (10 + c));
            row.addProperty("content_name", "Clip hot " + c);
            host.table("clips").add(row);
        }
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "CLIP")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ClipFragment page = (ClipFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClipFragment).findFirst().get();
        assertTrue(HostTests.await(() -> page.lnLayout1.getVisibility() == View.VISIBLE && page.hotAdapter.getItemCount() == 4));
        for (JsonObject row : host.table("clips"))
            if (!"1".equals(row.get("content_id").getAsString())) row.addProperty("hot", "0"); // now only the header's clip is hot
        HostTests.drag(page.refreshLayout, 400); // pull down to refresh
        assertTrue(page.refreshLayout.isRefreshing());
        java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd"); // the spinner's animation ends as it is drawn, which
        ended.setAccessible(true);                                                          // Robolectric doesn't do: its end starts the refresh
        for (int i = 0; i < page.refreshLayout.getChildCount(); i++)
            if (page.refreshLayout.getChildAt(i) instanceof android.widget.ImageView) ended.invoke(page.refreshLayout.getChildAt(i));
        assertTrue(HostTests.await(() -> page.hotClips.isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.layOut(page.mRecyclerview1);
        assertEquals("Chiến dịch tình nguyện", page.tvTitleHeader1.getText().toString());
        assertEquals(0, page.mRecyclerview1.getChildCount()); // no clip is left in the grid below the header
    }

    @Test
    public void allClipsKeepEachGroupsFirstClipAfterScrollingAwayAndBack() throws Exception {
        for (int c = 3; c <= 8; c++) { // more categories, one clip each, so the list scrolls
            JsonObject row = host.table("clips").get(2).deepCopy();
            row.addProperty("content_id", "" + (c + 1));
            row.addProperty("content_name", "Clip " + c);
            row.addProperty("cate_id", "" + c);
            row.addProperty("cate_name", "Mục " + c);
            row.addProperty("hot", "0");
            host.table("clips").add(row);
        }
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "CLIP")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ClipFragment page = (ClipFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClipFragment).findFirst().get();
        assertTrue(HostTests.await(() -> page.lnLayout2.getVisibility() == View.VISIBLE));
        page.lnXemTatCa2.performClick(); // all: see all, by category
        shadowOf(Looper.getMainLooper()).idle();
        AllClipFragment all = (AllClipFragment) ent.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(HostTests.await(() -> all.clips.size() == 8));
        RecyclerView list = all.rcvListAllClip;
        HostTests.layOut(list);
        assertEquals("Chiến dịch tình nguyện", header(list).getText().toString()); // Tình nguyện: its first clip heads the row
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) HostTests.drag(list, -300); // to the last group
        assertTrue(list.findViewHolderForAdapterPosition(0) == null);
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) HostTests.drag(list, 300); // and back to the first
        assertEquals("Chiến dịch tình nguyện", header(list).getText().toString());
    }

    private static android.widget.TextView header(RecyclerView list) {
        return ((ClipGroupAdapter.ClipGroupViewHolder) list.findViewHolderForAdapterPosition(0)).headerTitle;
    }
}
