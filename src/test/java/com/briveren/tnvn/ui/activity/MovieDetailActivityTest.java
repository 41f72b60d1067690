package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostServer;

/** Job 19 (watch a movie): the detail screen loads the movie from the server before playback. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {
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
    public void movieScreenShowsTheServersMovieAndSuggestions() throws Exception {
        JsonObject row = host.table("movies").get(0);
        PhimModel movie = new PhimModel();
        movie.setContentId("1"); // a Home movie row or push carries only the id and list fields
        MovieDetailActivity screen = Robolectric.buildActivity(MovieDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("KEY_MOVIE", movie)).setup().get();
        assertTrue(HostTests.await(() -> "Mùi cỏ cháy".contentEquals(screen.tvTitle.getText())));
        assertEquals(row.get("play_url").getAsString(), screen.movie.getPlay_url());
        assertTrue(HostTests.await(() -> screen.movieDeXuatAdapter.items != null && screen.movieDeXuatAdapter.items.size() == 1));
        assertEquals("Review: Mùi cỏ cháy", screen.movieDeXuatAdapter.items.get(0).getContentName()); // same category
    }
}
