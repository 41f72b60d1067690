package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Listening to an audio book and liking it (favourites) through the e-book view model. */
@RunWith(RobolectricTestRunner.class)
public class EBookViewModelTest {
    private HostServer host;
    private SignInServer egov;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        HostTests.signedIn(host);
    }

    @After
    public void tearDown() {
        host.stop();
        egov.stop();
    }

    @Test
    public void likeAndUnlikeChangeTheFavourites() throws Exception {
        EBookViewModel model = new EBookViewModel(RuntimeEnvironment.getApplication());
        model.saveFavorite(like("2", "1"));
        assertTrue(HostTests.await(() -> model.getFavorite().getValue() != null));
        JSONArray favs = HostTests.host("gateway1/api/audioBook/getFavoriteBooks", AppSession.loginToken).getJSONArray("eBookList");
        assertEquals(1, favs.length());
        assertEquals("2", favs.getJSONObject(0).getString("id"));
        model.saveFavorite(like("2", "0"));
        assertTrue(HostTests.await(() -> "0".equals(model.getFavorite().getValue().getLikeStatus())));
        assertEquals(0, HostTests.host("gateway1/api/audioBook/getFavoriteBooks", AppSession.loginToken).getJSONArray("eBookList").length());
    }

    /** A book's chapters, then a chapter's audio link; the server counts the listen. */
    @Test
    public void chapterLinkIsServedAndTheListenCounted() throws Exception {
        EBookViewModel model = new EBookViewModel(RuntimeEnvironment.getApplication());
        model.loadChapter(like("1", null));
        assertTrue(HostTests.await(() -> model.getChapter().getValue() != null));
        assertEquals(2, model.getChapter().getValue().getChapterList().size());
        com.briveren.tnvn.model.request.EBookChapterSlugRequest slug = new com.briveren.tnvn.model.request.EBookChapterSlugRequest();
        slug.setChapterSlug(model.getChapter().getValue().getChapterList().get(1).getSlug());
        java.util.concurrent.atomic.AtomicReference<String> url = new java.util.concurrent.atomic.AtomicReference<>();
        model.fetchChapterLink(slug, new retrofit2.Callback<com.briveren.tnvn.model.response.EBookChapterLinkResponse>() {
            public void onResponse(retrofit2.Call<com.briveren.tnvn.model.response.EBookChapterLinkResponse> c,
                    retrofit2.Response<com.briveren.tnvn.model.response.EBookChapterLinkResponse> r) {
                url.set(r.body().getChapterLinkModel().getAudioUrl());
            }

            public void onFailure(retrofit2.Call<com.briveren.tnvn.model.response.EBookChapterLinkResponse> c, Throwable t) {
                url.set("failed: " + t);
            }
        });
        assertTrue(HostTests.await(() -> url.get() != null));
        assertEquals("http://127.0.0.1:18080/m/b1c2.mp3", url.get());
        assertEquals("101", host.table("ebooks").get(0).get("listens").getAsString());
    }

    /** The e-book screen opens with its player, whose speed label steps the playback speed (1x -> 1.5x). */
    @Test
    public void speedLabelStepsThePlaybackSpeed() throws Exception {
        com.briveren.tnvn.ui.activity.EBookActivity screen = org.robolectric.Robolectric
                .buildActivity(com.briveren.tnvn.ui.activity.EBookActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        app.ui.handlers.EBookPlayerFragment player = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof app.ui.handlers.EBookPlayerFragment) player = (app.ui.handlers.EBookPlayerFragment) f;
        assertSame(screen.getPlayer(), player.playerController);
        player.playerController.prepare(new com.google.android.exoplayer2.source.SilenceMediaSource(60_000_000L), screen);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        player.binding.speedText.performClick();
        assertEquals(1.5f, player.playerController.player.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5x", player.binding.speedText.getText().toString());
        player.playerController.player.release();
    }

    /** Signed out, a sign-in from the e-book screen keeps the identity token, which Settings hands to the sign-in SDK's pages. */
    @Test
    public void signingInOnTheEBookScreenKeepsTheIdentityToken() throws Exception {
        app.dialog.AppUtils.clearUserSession(); // signed out, as Settings' sign-out leaves the app
        AppSession.clearSession();
        com.briveren.tnvn.ui.activity.EBookActivity screen = org.robolectric.Robolectric
                .buildActivity(com.briveren.tnvn.ui.activity.EBookActivity.class).setup().get();
        screen.startLoginSdk(); // as a long press on a book does while signed out
        android.content.Intent signIn = HostTests.signInResult(HostTests.PHONE, HostTests.PASSWORD);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, signIn);
        assertTrue(HostTests.await(() -> AppSession.loginToken.length() > 0));
        assertEquals(signIn.getStringExtra("GET_ID_TOKEN_RESULT"), app.data.local.prefs.JsonUtils.getString("id_token", ""));
    }

    private static EBookAudioRequest like(String id, String liked) {
        EBookAudioRequest r = new EBookAudioRequest();
        r.setAudioId(id);
        r.setIsLiked(liked);
        return r;
    }

    /** On a 480x800 screen: the e-book screen's first tab ("all") lists the server's books, and a tap on one opens it. */
    @Test
    public void firstTabListsTheServersBooks() throws Exception {
        com.briveren.tnvn.ui.activity.EBookActivity screen = org.robolectric.Robolectric
                .buildActivity(com.briveren.tnvn.ui.activity.EBookActivity.class).setup().get();
        java.util.concurrent.atomic.AtomicReference<app.ui.handlers.EBookSpotlightFragment> all = new java.util.concurrent.atomic.AtomicReference<>();
        assertTrue(HostTests.await(() -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof app.ui.handlers.EBookSpotlightFragment && ((app.ui.handlers.EBookSpotlightFragment) f).isCategoryAll())
                    all.set((app.ui.handlers.EBookSpotlightFragment) f);
            return all.get() != null && all.get().mainAdapter.getItemCount() == 2;
        }));
        androidx.recyclerview.widget.RecyclerView books = all.get().binding.newReleaseRcv;
        HostTests.layOut(books);
        assertEquals(2, books.getChildCount());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // clicks are debounced
        HostTests.tap(books.getChildAt(0));
        assertTrue(HostTests.await(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.ui.handlers.EBookDetailFragment)));
    }
}
