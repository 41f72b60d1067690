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
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.fragments.GroupMovieFragment;
import com.briveren.tnvn.ui.fragments.MovieFragment;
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

/** Watch movies and trailers: the movie page's groups, a group's list, a review's trailer, the detail screen. */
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

    @Test
    public void moviePageListsTheServersGroupsAndOpensAReviewAsTrailer() throws Exception {
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "MOVIE")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a page loads 300 ms after it is shown
        MovieFragment page = (MovieFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MovieFragment).findFirst().get();
        assertTrue(HostTests.await(() -> page.lnLayout4.getVisibility() == View.VISIBLE));
        assertEquals("Mùi cỏ cháy", page.tvTitleHeader1.getText().toString()); // SPECIAL
        assertEquals("Tuổi thanh xuân", page.tvTitleHeader2.getText().toString()); // SERIES
        assertEquals(View.GONE, page.lnLayout3.getVisibility()); // no SINGLE group
        page.lnXemTatCa2.performClick(); // series: see all
        shadowOf(Looper.getMainLooper()).idle();
        GroupMovieFragment group = (GroupMovieFragment) ent.getSupportFragmentManager().findFragmentById(R.id.main);
        assertTrue(HostTests.await(() -> group.groupList.size() == 1));
        assertEquals("Phim tâm lý", group.groupList.get(0).getCateName());
        page.lnHeader4.performClick(); // the review
        Intent open = shadowOf(ent).getNextStartedActivity();
        assertEquals(TrailerMovieDetailActivity.class.getName(), open.getComponent().getClassName());
        TrailerMovieDetailActivity trailer = Robolectric.buildActivity(TrailerMovieDetailActivity.class, open).setup().get();
        assertEquals(host.table("movies").get(2).get("play_url").getAsString(),
                trailer.video_play_img.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void moviePageShowsItsGroupsWhenTheHeaderMovieHasAnEpisodeCountButNoContentType() throws Exception {
        host.table("movies").get(0).remove("content_type"); // the SPECIAL header keeps total_ep "1"
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "MOVIE")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MovieFragment page = (MovieFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MovieFragment).findFirst().get();
        assertTrue(HostTests.await(() -> page.lnLayout4.getVisibility() == View.VISIBLE));
        assertEquals("Mùi cỏ cháy", page.tvTitleHeader1.getText().toString());
        assertEquals(ent.getString(R.string.no_info), page.tvTime1.getText().toString());
        assertEquals("Tuổi thanh xuân", page.tvTitleHeader2.getText().toString());
    }

    @Test
    public void seriesOpensWithItsFirstEpisode() throws Exception {
        EntertainmentActivity ent = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "MOVIE")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MovieFragment page = (MovieFragment) ent.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MovieFragment).findFirst().get();
        assertTrue(HostTests.await(() -> "Tuổi thanh xuân".contentEquals(page.tvTitleHeader2.getText())));
        page.lnHeader2.performClick(); // the series
        Intent open = shadowOf(ent).getNextStartedActivity();
        assertEquals(MovieDetailSeriesActivity.class.getName(), open.getComponent().getClassName());
        MovieDetailSeriesActivity series = Robolectric.buildActivity(MovieDetailSeriesActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> series.relatedAdapter != null && series.relatedAdapter.getItemCount() == 2));
        assertTrue(series.tvTitle.getText().toString(), series.tvTitle.getText().toString().contains("Tuổi thanh xuân"));
        assertEquals("21", series.currentMovie.getContentId()); // episode 1 plays
    }
}
