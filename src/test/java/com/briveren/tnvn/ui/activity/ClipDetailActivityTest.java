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
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.fragments.AllClipFragment;
import com.briveren.tnvn.ui.fragments.ClipFragment;
import com.briveren.tnvn.ui.fragments.HotClipFragment;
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

/** Job 20 (watch clips): the clip page's hot and all lists and their "see all" lists; the detail screen loads the clip. */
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
}
