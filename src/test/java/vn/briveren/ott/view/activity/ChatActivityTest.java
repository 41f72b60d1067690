package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;

/** OTT jobs 25 (edit own message: popup "Edit" -> edit bar -> EditMessage 178) and 28 (pinned bar) through ChatActivity as the chat list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    OttSession s;
    OttSession.Peer binh;
    ActivityController<ChatActivity> screen;
    ByteString chatId, msgId;
    Context viewContext;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (screen != null) screen.pause().stop().destroy();
            if (viewContext != null) ViewManager.getInstance().context = viewContext;
            if (ChatManager.getInstance() != null) {
                ChatManager.getInstance().setChat(null);
                ChatManager.getInstance().context = null;
            }
        } finally {
            if (binh != null) binh.close();
            if (s != null) s.stop();
        }
    }

    CommModel.Message onServer() {
        synchronized (s.server.store) {
            for (CommModel.Message m : s.server.store.chats.get(chatId).messages) if (m.getMessageId().equals(msgId)) return m;
        }
        return null;
    }

    /** An signs in, Binh opens a chat with An; An opens it as the chat list does (ChatManager.showChat -> ChatActivity). */
    ChatActivity open(String an, String other) throws Exception {
        s.signIn(an, "An");
        binh = s.peer(other, "Binh");
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app, not an earlier one's
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel(an).build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        s.idle();
        return screen.get();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isLongClickable()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** An types text and taps send; returns the message id once Binh got it and An stored it. */
    String send(ChatActivity chat, String text) throws Exception {
        chat.edtMessage.setText(text);
        chat.findViewById(R.id.send).performClick();
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull(got);
        msgId = got.getMessage().getMessageId();
        String id = Base64Util.encodeBase64Object(msgId);
        assertTrue("sent message not stored", s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(id) != null));
        return id;
    }

    /** Long-presses the message's bubble in the list: the chat shows the action popup. */
    View popup(ChatActivity chat, String text) throws Exception {
        View[] bubble = new View[1];
        assertTrue("bubble not shown", s.poll(() -> (bubble[0] = find(chat.getWindow().getDecorView(), text)) != null));
        bubble[0].performLongClick();
        s.idle();
        assertNotNull("no popup", chat.logTabMessagePopupWindow);
        return chat.logTabMessagePopupWindow.getContentView();
    }

    @Test
    public void editOwnMessage() throws Exception {
        ChatActivity chat = open("0912000251", "0912000252");
        String id = send(chat, "hen 7h nhe");

        // Tap "Edit": the edit bar shows the old text, and the box holds it.
        popup(chat, "hen 7h nhe").findViewById(R.id.tvEdit).performClick();
        s.idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_bottom_bar_edit).getVisibility());
        assertEquals("hen 7h nhe", ((TextView) chat.findViewById(R.id.tv_bottom_bar_edit_old_message)).getText().toString());
        assertEquals("hen 7h nhe", chat.edtMessage.getText().toString());

        // Change the text and send: the server's stored message is replaced and marked edited.
        chat.edtMessage.setText("hen 7h nhe!");
        chat.findViewById(R.id.send).performClick();
        assertTrue("not edited", s.poll(() -> onServer().getState() == 1));
        assertEquals("hen 7h nhe!", CommModel.TextMessage.parseFrom(onServer().getData()).getText());
        assertTrue(s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(id).getState() == Message.State.EDITED));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom_bar_edit).getVisibility());
    }

    /** Job 28: Binh's message arrives in the open chat; An pins it from the popup; the pinned bar shows it. */
    @Test
    public void pinnedBarShowsPinnedMessage() throws Exception {
        ChatActivity chat = open("0912000253", "0912000254");
        msgId = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("hop luc 3h").build().toByteString())).build())
                .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
        assertEquals(View.GONE, chat.mPinnedMessageView.getVisibility());

        popup(chat, "hop luc 3h").findViewById(R.id.tvPin2).performClick();
        assertTrue("not pinned", s.poll(() -> onServer().getPinTime() > 0));
        assertTrue("bar not shown", s.poll(() -> chat.mPinnedMessageView.getVisibility() == View.VISIBLE));
        assertEquals("hop luc 3h", chat.mPinnedMessageView.pinnedMessageBinding.tvContent.getText().toString());
    }
}
