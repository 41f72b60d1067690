package vn.briveren.ott.operation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import stub.ott.OttStore;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.operation.message.ListEmojiOperation;
import vn.briveren.ott.pubsub.event.ListStickerEvent;

/** The sticker store (download a pack, the list the sticker tab shows) and the emoji set. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    OttSession s;
    OttStore.User an;
    Map<String, Icon> icons;
    final Listener listener = new Listener();

    public static class Listener {
        final AtomicReference<ListStickerEvent> got = new AtomicReference<>();

        @Subscribe
        public void onList(ListStickerEvent e) {
            got.set(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0912000031", "An");
        icons = ChatManager.getInstance().getListIcon();
        EventService.getInstance().eventBus.register(listener);
    }

    @After
    public void tearDown() throws Exception {
        EventService.getInstance().eventBus.unregister(listener);
        ChatManager.getInstance().setListIcon(icons);
        if (s != null) s.stop();
    }

    @Test
    public void downloadPackAndEmoji() throws Exception {
        s.server.store.addSticker(1, "Default", true, "s/1/a.png");
        s.server.store.addSticker(2, "Cats", false, "s/2/a.png", "s/2/b.png");
        s.server.store.emoji.add(CommProfile.ListEmoji.Icon.newBuilder().setId("1").setCharacter("\u2764").setUrl("e/1.png").build());

        // Store detail "download": the server keeps the pack for An, and the app asks for the list again.
        new SetStateStickerOperation(2, true).fire();
        assertTrue("no sticker list", s.poll(() -> listener.got.get() != null));
        synchronized (s.server.store) {
            assertTrue(an.stickers.containsKey(2));
        }
        assertEquals(2, listener.got.get().listSticker.size());
        assertTrue(listener.got.get().listSticker.get(1).getDownloaded());
        assertEquals(2, listener.got.get().listSticker.get(1).getIconsCount());

        new ListEmojiOperation().fire();
        assertTrue("no emoji", s.poll(() -> ChatManager.getInstance().getListIcon() != null && ChatManager.getInstance().getListIcon().containsKey("1")));
    }
}
