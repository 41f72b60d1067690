package vn.briveren.ott.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.view.fragment.mediastore.ImageVideoFragment;

/** Chat settings "media": the chat's photos from the server (GetListMessage 190 by type), not its texts. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreActivityTest {

    OttSession s;
    OttSession.Peer binh;
    ActivityController<MediaStoreActivity> screen;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000101", "An");
        binh = s.peer("0912000102", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    void send(ByteString chatId, int type, com.google.protobuf.MessageLite.Builder data) throws Exception {
        assertEquals(0, binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(type).setSmsout(0).setState(0).setData(data.build().toByteString())).build()).getType());
    }

    @Test
    public void listsPhotos() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000101").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        send(chatId, Message.Type.PHOTO.value, CommModel.PhotoMessage.newBuilder().setUrl("http://127.0.0.1/files/a.jpg").setName("a.jpg").setWidth(10).setHeight(10));
        send(chatId, Message.Type.TEXT.value, CommModel.TextMessage.newBuilder().setText("xem anh"));
        send(chatId, Message.Type.PHOTO.value, CommModel.PhotoMessage.newBuilder().setUrl("http://127.0.0.1/files/b.jpg").setName("b.jpg").setWidth(10).setHeight(10));
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));

        // From the open chat's settings: the media page asks the server for this chat's photos.
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        screen = Robolectric.buildActivity(MediaStoreActivity.class).setup();
        AppHarness.subscribersAsOnDevice();
        ImageVideoFragment photos = (ImageVideoFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageVideoFragment).findFirst().get();
        assertTrue("photos not listed", s.poll(() -> photos.messageList.mapSize() == 2));
        for (int i = 0; i < 2; i++) assertEquals(Message.Type.PHOTO, photos.messageList.get(i).getType());
    }

    @Test
    public void selectionBarHiddenUntilSomethingIsSelected() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000101").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        screen = Robolectric.buildActivity(MediaStoreActivity.class).setup();
        // Download / forward / show act on the selected items: their bar shows only in selecting mode.
        assertFalse(screen.get().bottomBar.isShown());
        assertFalse(screen.get().tvHeaderBtn.isShown());
    }
}
