package vn.briveren.ott.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.message.PinMessageOperation;

/** Through their dialogs: unpin from the pinned-message sheet, delete "only for me" on a received message. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {

    OttSession s;
    OttSession.Peer binh;
    OttStore.User an;
    ByteString chatId, msgId;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0912000121", "An");
        binh = s.peer("0912000122", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    CommModel.Message onServer() {
        synchronized (s.server.store) {
            for (CommModel.Message m : s.server.store.chats.get(chatId).messages) if (m.getMessageId().equals(msgId)) return m;
        }
        return null;
    }

    @Test
    public void unpinThenDeleteForMe() throws Exception {
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000121").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        // Binh writes once An's app has the chat (the app drops a message for a chat it does not have yet)
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        OttSession.ChatViews views = new OttSession.ChatViews();
        app.core.service.EventService.getInstance().eventBus.register(views);
        String id;
        try {
            msgId = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("hop luc 9h").build().toByteString())).build())
                    .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
            id = Base64Util.encodeBase64Object(msgId);
            // the receive stores the chat (with this message as its last) before the message itself: wait for its end,
            // or its last store puts back an unpinned copy
            assertTrue("message not stored", s.poll(() -> views.stored.stream().anyMatch(c -> c.getLastMessage() != null && id.equals(c.getLastMessage().getId()))
                    && OttRepository.getInstance().getMessageDataSource().getMessage(id) != null));
        } finally {
            app.core.service.EventService.getInstance().eventBus.unregister(views);
        }
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        PinMessageOperation.pin(chat, Collections.singletonList(OttRepository.getInstance().getMessageDataSource().getMessage(id))).fire();
        assertTrue("not pinned", s.poll(() -> onServer().getPinTime() > 0
                && OttRepository.getInstance().getMessageDataSource().getMessage(id).isPinMessage()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Pinned bar -> sheet -> "Unpin".
        PinMessageDialog pin = new PinMessageDialog();
        pin.setMessage(OttRepository.getInstance().getMessageDataSource().getMessage(id));
        pin.setChat(ChatManager.getInstance().getChat());
        pin.show(host.getSupportFragmentManager(), "pin");
        s.idle();
        pin.mUnPin.performClick();
        assertTrue("not unpinned", s.poll(() -> onServer().getPinTime() == 0));

        // Message sheet -> "Delete": Binh's message can only go for An; it stays for Binh.
        Message m = OttRepository.getInstance().getMessageDataSource().getMessage(id);
        DeleteMessageDialog delete = new DeleteMessageDialog();
        delete.setMessage(m);
        delete.setMessageAction(Collections.singletonList(MessageAction.getMessageAction(m)));
        delete.setChat(ChatManager.getInstance().getChat());
        delete.show(host.getSupportFragmentManager(), "delete_dialog");
        s.idle();
        assertEquals(View.GONE, delete.mDeleteAll.getVisibility());
        assertEquals(View.VISIBLE, delete.mDeleteOnlyMe.getVisibility());
        delete.mDeleteOnlyMe.performClick();
        assertTrue("not deleted for An", s.poll(() -> onServer().getUserActionCount() == 1));
        CommModel.Message.UserAction action = onServer().getUserAction(0);
        assertEquals(an.id, action.getUserId());
        assertTrue(action.getActionOption() != 1);
        assertEquals(0, onServer().getState());
    }
}
