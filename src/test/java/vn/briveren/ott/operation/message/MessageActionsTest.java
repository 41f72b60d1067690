package vn.briveren.ott.operation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.util.Collections;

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
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.UserAction;
import vn.briveren.ott.newcomponent.data.OttRepository;

/** Message actions: read marks back to the sender, edit, reactions, pin and delete of An's own message. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {

    OttSession s;
    OttSession.Peer binh;
    ByteString chatId, msgId;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000011", "An");
        binh = s.peer("0912000012", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        ChatManager.getInstance().context = null;
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    CommModel.Message onServer() {
        synchronized (s.server.store) {
            for (CommModel.Message m : s.server.store.chats.get(chatId).messages) if (m.getMessageId().equals(msgId)) return m;
        }
        return null;
    }

    /** The messages whose send reply the app has handled (SendMessageOperation posts this after its last store). */
    public static class Sent {
        final java.util.Set<String> ids = java.util.concurrent.ConcurrentHashMap.newKeySet();

        @org.greenrobot.eventbus.Subscribe
        public void on(vn.briveren.ott.pubsub.event.SendMessageReplyEvent e) {
            if (e.type == vn.briveren.ott.pubsub.event.SendMessageReplyEvent.Type.Success) ids.add(e.msgId);
        }
    }

    Message local(String id) {
        return OttRepository.getInstance().getMessageDataSource().getMessage(id);
    }

    @Test
    public void readEditReactPinDelete() throws Exception {
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000011").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        ChatManager.getInstance().context = s.app;
        Sent sent = new Sent();
        app.core.service.EventService.getInstance().eventBus.register(sent);
        String id;
        try {
            ChatManager.getInstance().sendTextMessage("chao Binh");
            CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
            assertNotNull(got);
            msgId = got.getMessage().getMessageId();
            id = Base64Util.encodeBase64Object(msgId);
            // the reply stores the chat (with this message as its last) before the message itself: wait for its end
            assertTrue("sent message not stored", s.poll(() -> sent.ids.contains(id) && local(id) != null));
        } finally {
            app.core.service.EventService.getInstance().eventBus.unregister(sent);
        }

        // Binh reads it once An has stored its copy (a mark that overtakes SendMessageOperation's reply is dropped): An's copy becomes seen.
        assertEquals(0, binh.call(185, CommMessage.MarkReadMessages.iD, CommMessage.MarkReadMessages.Request.newBuilder()
                .setChatId(chatId).addMessageIds(msgId).build()).getType());
        assertTrue("not seen", s.poll(() -> local(id).getStatus() == Message.Status.MSG_SEEN));

        // An edits it; Binh may not.
        Message m = local(id);
        m.setData(CommModel.TextMessage.newBuilder().setText("chao Binh!").build().toByteString());
        new EditMessageOperation(m).fire();
        assertTrue("not edited", s.poll(() -> onServer().getState() == 1 && local(id).getState() == Message.State.EDITED));
        assertEquals("chao Binh!", CommModel.TextMessage.parseFrom(onServer().getData()).getText());
        assertEquals(OttStore.NO_PERMISSION, binh.call(178, CommMessage.EditMessage.iD, CommMessage.EditMessage.Request.newBuilder()
                .setChatId(chatId).setMessageId(msgId).setData(ByteString.copyFromUtf8("x")).build()).getType());

        // Binh and An react; Binh lists both.
        binh.call(194, CommMessage.ReactMessage.iD, CommMessage.ReactMessage.Request.newBuilder().setChatId(chatId).setMessageId(msgId).setEmojiId("1").build());
        new ReactionMessageOperation(chat, id, "1").fire();
        assertTrue("no reaction", s.poll(() -> onServer().getReactCountCount() == 1 && onServer().getReactCount(0).getEmojiCount() == 2));
        assertEquals(2, binh.call(195, CommMessage.ListReactions.iD, CommMessage.ListReactions.Request.newBuilder().setChatId(chatId)
                .setMessageId(msgId).build()).getExtension(CommMessage.ListReactions.iD).getReactionCount());

        // An pins it, then deletes it for everyone.
        PinMessageOperation.pin(chat, Collections.singletonList(local(id))).fire();
        assertTrue("not pinned", s.poll(() -> onServer().getPinTime() > 0));
        new DeleteMessageOperation(chat, Collections.singletonList(new MessageAction(id, UserAction.ActionOption.ALL))).fire();
        assertTrue("not deleted", s.poll(() -> onServer().getState() == 2 && local(id).getState() == Message.State.DELETED));
    }
}
