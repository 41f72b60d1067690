package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostServer;

/** Job 20 (watch a clip): the detail screen loads the clip from the server before playback. */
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
}
