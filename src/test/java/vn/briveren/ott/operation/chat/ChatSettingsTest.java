package vn.briveren.ott.operation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListViewModel;

/** Pin / mute / private / SMS mode / virtual number / delete a conversation from the chat list and settings, the group invite link. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    OttSession s;
    OttSession.Peer binh;
    OttStore.User an;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0912000021", "An");
        binh = s.peer("0912000022", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    Chat local(String id) {
        return OttRepository.getInstance().getChatDataSource().getChat(id);
    }

    @Test
    public void pinMuteLinkDelete() throws Exception {
        ByteString groupId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addMembers(an.id).build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String id = Base64Util.encodeBase64Object(groupId);
        assertTrue("group not stored", s.poll(() -> local(id) != null));
        OttStore.Room room = s.server.store.chats.get(groupId);

        // Chat list: long-press, pin.
        ChatListViewModel list = new ChatListViewModel();
        list.onItemLongClick(local(id));
        list.onPinChatClick();
        assertTrue("not pinned", s.poll(() -> local(id).getPinTime() > 0));
        synchronized (s.server.store) {
            assertEquals(local(id).getPinTime(), (long) room.pinned.get(an.id));
        }

        // Chat settings (the drawer of the open chat): mute.
        ChatManager.showChat(local(id));
        new MuteChatOperation(id, true).fire();
        assertTrue("not muted", s.poll(() -> local(id).isMuteChat()));
        synchronized (s.server.store) {
            assertTrue(room.muted.contains(an.id));
        }

        // Same drawer: private (hidden) chat, SMS auto mode, a virtual number set then removed.
        new PrivateChatOperation(id, true).fire();
        assertTrue("not private", s.poll(() -> local(id).isPrivateChat()));
        new UpdateSMSModeOperation(id, true).fire();
        assertTrue("no SMS mode", s.poll(() -> local(id).isAutoMode()));
        new SettingTempPhoneChatOperation(id, "0888000111").fire();
        assertTrue("no virtual number", s.poll(() -> "0888000111".equals(local(id).getTempPhone())));
        synchronized (s.server.store) {
            assertTrue(room.hidden.contains(an.id) && room.autoSms.contains(an.id) && !room.hidden.contains(binh.userId));
            assertEquals("0888000111", room.tempPhone.get(an.id));
        }
        new RemoveTempPhoneChatOperation(id).fire();
        assertTrue("virtual number kept", s.poll(() -> "".equals(local(id).getTempPhone())));
        synchronized (s.server.store) {
            assertTrue(!room.tempPhone.containsKey(an.id));
        }

        // The invite link the share screen sends names the group on the server.
        String link = local(id).getLinkJoinGroup();
        assertFalse("no invite link", link == null || link.isEmpty());
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"tel\":\"0912000022\""));
        }

        // Chat list: long-press, delete: gone here, history cleared for An only.
        list.onItemLongClick(local(id));
        list.onDeleteClick();
        assertTrue("not deleted", s.poll(() -> local(id) == null));
        synchronized (s.server.store) {
            assertTrue(room.cleared.containsKey(an.id) && !room.cleared.containsKey(binh.userId));
        }
    }
}
