package vn.briveren.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.protobuf.ByteString;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.OttSession;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import stub.host.HostServer;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;

/** The host search screen's chat tab finds a conversation by its name, its contact tab a saved contact, without accents. */
@RunWith(RobolectricTestRunner.class)
public class OttApiSearchChatTest {

    OttSession s;
    HostServer host;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        host = new HostServer(HostTests.port(com.briveren.tnvn.R.string.domainFromJNI)).start();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        s.stop();
    }

    SearchAvtivity search(String keyword) throws Exception {
        SearchAvtivity screen = Robolectric.buildActivity(SearchAvtivity.class, new Intent(s.app, SearchAvtivity.class)
                .putExtra("KEYWORD_SEARCH", keyword)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        screen.rltTinNhanUnSelect.performClick();
        s.idle();
        return screen;
    }

    @Test
    public void chatTabFindsByName() throws Exception {
        s.signIn("0919000001", "An");
        OttSession.Peer binh = s.peer("0919000002", "Bình Nguyễn");
        try {
            ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0919000001").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            // Binh writes once An's app has the chat (the app drops a message for a chat it does not have yet)
            String chat = app.download.Base64Util.encodeBase64Object(chatId);
            assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
            binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("chao ban").build().toByteString())).build());
            assertTrue("message not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChatList().values().stream()
                    .anyMatch(c -> c.getLastMessage() != null)));
        } finally {
            binh.close();
        }
        SearchAvtivity found = search("binh nguyen");
        assertEquals(1, found.listChat.size());
        assertEquals("Bình Nguyễn", found.listChat.get(0).getName());
        SearchAvtivity none = search("khong ai");
        assertTrue(none.listChat.isEmpty());
        assertEquals(View.VISIBLE, none.tvNoResultSearch.getVisibility());
    }

    /** Contacts: the search screen's contact tab finds a saved chat contact by name, without accents. */
    @Test
    public void contactTabFindsByName() throws Exception {
        s.signIn("0919000003", "An");
        String binh = app.download.Base64Util.encodeBase64Object(s.server.store.addUser("0919000004", "tok-b", "Bình").id);
        new vn.briveren.ott.operation.contact.AddContactOperation("0919000004", "Bình Trần").fire();
        assertTrue("contact not stored", s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(binh) != null));
        SearchAvtivity screen = Robolectric.buildActivity(SearchAvtivity.class, new Intent(s.app, SearchAvtivity.class)
                .putExtra("KEYWORD_SEARCH", "binh tran")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.rltDanhBaUnSelect.performClick();
        s.idle();
        assertEquals(1, screen.listContact.size());
        assertEquals(View.VISIBLE, screen.lnAddViewDanhBa.getVisibility());
        assertEquals(1, screen.lnAddViewDanhBa.getChildCount());
    }
}
