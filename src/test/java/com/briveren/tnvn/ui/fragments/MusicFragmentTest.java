package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;
import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.MusicPlayerImpl;
import stub.host.HostServer;

/** Browse music, play a song through MusicService and music video: Home "see all" music. */
@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {
    private HostServer host;
    private EntertainmentActivity screen;
    private MusicFragment music;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        screen = Robolectric.buildActivity(EntertainmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntertainmentActivity.class).putExtra("ENTERTAINMENT_TYPE", "MUSIC")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a page loads 300 ms after it is shown
        assertTrue(HostTests.await(() -> (music = musicPage()) != null && music.popularAdapter != null
                && music.popularAdapter.songs != null && !music.popularAdapter.songs.isEmpty()));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MusicFragment musicPage() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof MusicFragment) return (MusicFragment) f;
        return null;
    }

    @Test
    public void musicPageListsTheServersSongsAndVideos() {
        assertEquals("Thanh niên làm theo lời Bác", music.popularAdapter.songs.get(0).getName()); // most played first
        assertEquals(2, music.popularAdapter.songs.size());
        assertEquals("Khát vọng tuổi trẻ (MV)", music.mvAdapter.songs.get(0).getName());
    }

    @Test
    public void aSongGoesToThePlayerAndItsScreenShowsRelatedSongs() throws Exception {
        assertTrue(HostTests.await(() -> screen.musicPlayer != null));
        music.initMusicPlayer(); // as onResume does once the service is bound
        Song song = music.popularAdapter.songs.get(1);
        // what the device's media player learns when it opens the stream (Robolectric's player needs it given)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPlay_link()), new ShadowMediaPlayer.MediaInfo(150_000, 0));
        music.onMusicItemClick(song, music.popularAdapter.songs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        MusicPlayerImpl player = (MusicPlayerImpl) screen.musicPlayer;
        assertEquals("http://127.0.0.1:18080/m/3.mp3", player.source);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayDetailMusicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Lên đàng", ((Song) open.getSerializableExtra("KEY_DETAIL_MUSIC")).getName());
        PlayDetailMusicActivity detail = Robolectric.buildActivity(PlayDetailMusicActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> detail.relatedAdapter.songs != null && detail.relatedAdapter.songs.size() == 2)); // same genre
        assertEquals("Lên đàng", detail.tvTitleMusic.getText().toString());
    }

    @Test
    public void aMusicVideoOpensWithRelatedVideos() throws Exception {
        JsonObject other = host.table("songs").get(2).deepCopy();
        other.addProperty("id", "5");
        other.addProperty("name", "Tuổi trẻ thế hệ Bác Hồ (MV)");
        host.table("songs").add(other);
        music.onMvItemClick(music.mvAdapter.songs.get(0), music.mvAdapter.songs);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MVMusicDetailActivity.class.getName(), open.getComponent().getClassName());
        MVMusicDetailActivity mv = Robolectric.buildActivity(MVMusicDetailActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> mv.songAdapter.songs != null && mv.songAdapter.songs.size() == 2));
        assertTrue(mv.songAdapter.songs.stream().anyMatch(s -> "Tuổi trẻ thế hệ Bác Hồ (MV)".equals(s.getName())));
    }

    @Test
    public void seeAllPopularListsTheServersSongsAndVideos() throws Exception {
        music.lnXemTatCaThinhHanh.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllThinhHanhMusicActivity.class.getName(), open.getComponent().getClassName());
        AllThinhHanhMusicActivity all = Robolectric.buildActivity(AllThinhHanhMusicActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> all.audioAdapter.songs.size() == 2 && all.mvSongs.size() == 1));
        assertEquals("Thanh niên làm theo lời Bác", all.audioAdapter.songs.get(0).getName());
        assertEquals("Khát vọng tuổi trẻ (MV)", all.mvSongs.get(0).getName());
    }

    @Test
    public void seeAllPopularMvTabLoadsItsNextPageWhenNoSongIsPopular() throws Exception {
        host.table("songs").removeIf(s -> s.get("type").getAsInt() == 0); // popular list: none
        JsonObject mv = host.table("songs").get(0);
        for (int i = 5; i < 25; i++) { // 21 videos: a page of 20, then one
            JsonObject other = mv.deepCopy();
            other.addProperty("id", String.valueOf(i));
            other.addProperty("name", "MV " + i);
            other.addProperty("viewCount", "1");
            host.table("songs").add(other);
        }
        music.lnXemTatCaThinhHanh.performClick();
        AllThinhHanhMusicActivity all = Robolectric.buildActivity(AllThinhHanhMusicActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(HostTests.await(() -> all.mvSongs.size() == 20));
        HostTests.tap(all.rltMusicVideo);
        assertTrue(HostTests.await(() -> {
            HostTests.drag(all.mRecyclerviewMV, -300); // a swipe up, to the end of the list
            return all.mvSongs.size() == 21;
        }));
        assertEquals("Khát vọng tuổi trẻ (MV)", all.mvSongs.get(0).getName());
    }

    @Test
    public void seeAllPopularLoadsTheNextPageOfSongsAtTheListsEnd() throws Exception {
        JsonObject song = host.table("songs").get(1);
        for (int i = 5; i < 24; i++) { // 21 songs: a page of 20, then one
            JsonObject other = song.deepCopy();
            other.addProperty("id", String.valueOf(i));
            other.addProperty("name", "Bài " + i);
            other.addProperty("viewCount", "1");
            host.table("songs").add(other);
        }
        music.lnXemTatCaThinhHanh.performClick();
        AllThinhHanhMusicActivity all = Robolectric.buildActivity(AllThinhHanhMusicActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(HostTests.await(() -> all.audioSongs.size() == 20));
        assertTrue(HostTests.await(() -> {
            HostTests.drag(all.mRecyclerviewAudio, -300); // a swipe up, to the end of the list
            return all.audioSongs.size() == 21;
        }));
        assertEquals("Thanh niên làm theo lời Bác", all.audioSongs.get(0).getName());
    }
}
