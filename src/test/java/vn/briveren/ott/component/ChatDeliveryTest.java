package vn.briveren.ott.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;

import com.google.protobuf.ByteString;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.MarkReadMessageOperation;

/** Delivery between two signed-in users over the framed socket, the read mark back to the sender, and reconnecting. */
@RunWith(RobolectricTestRunner.class)
public class ChatDeliveryTest {

    OttSession s;
    OttSession.Peer binh;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000001", "An");
        binh = s.peer("0912000002", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        ChatManager.getInstance().context = null;
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    @Test
    public void deliveryAndReadMarks() throws Exception {
        // Binh opens a 1-1 chat with An and writes; An's app gets the pushes and stores both.
        CommModel.Reply created = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000001").build());
        assertEquals(0, created.getType());
        ByteString chatId = created.getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        CommModel.Message in = CommModel.Message.newBuilder().setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("chao An").build().toByteString()).build();
        CommModel.Reply sent = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(in).build());
        assertEquals(0, sent.getType());
        String msgId = Base64Util.encodeBase64Object(sent.getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId());
        assertTrue("message not stored", s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(msgId) != null));
        assertEquals("chao An", ((TextMessage) OttRepository.getInstance().getMessageDataSource().getMessage(msgId).getData()).getText());
        Chat stored = OttRepository.getInstance().getChatDataSource().getChat(chat);
        assertNotNull(stored);

        // An marks it read (as the open chat does); Binh hears the read mark.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(msgId);
        new MarkReadMessageOperation(chat, msgId, ids, 1, 1).fire();
        CommMessage.ReceiveRead read = binh.push(21, CommMessage.ReceiveRead.rECEIVEREAD);
        assertNotNull("no read mark", read);
        assertEquals(msgId, Base64Util.encodeBase64Object(read.getReadMessages(0).getMessageId()));

        // An opens the chat (as the chat list does) and answers; Binh receives it.
        // ChatActivity's placeholder layout can't inflate yet: this does what its onCreate does for sending.
        ChatManager.showChat(stored);
        ChatManager.getInstance().context = s.app;
        ChatManager.getInstance().sendTextMessage("chao Binh");
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("An's message not delivered", got);
        assertEquals("chao Binh", CommModel.TextMessage.parseFrom(got.getMessage().getData()).getText());
    }

    /** An answers Binh's message while it still counts as unread; Binh hears it read (MarkReadMessages 185 from An's last-seen message, none yet, up to the answer). */
    @Test
    public void answerMarksUnreadMessageRead() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000001").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ByteString asked = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("hop xong chua?").build().toByteString())).build())
                .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
        assertTrue("not unread", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat).getUnReadCount() == 1));

        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat)); // as ChatActivity's send button does
        ChatManager.getInstance().context = s.app;
        ChatManager.getInstance().sendTextMessage("xong roi");
        CommMessage.ReceiveRead read = binh.push(21, CommMessage.ReceiveRead.rECEIVEREAD);
        assertNotNull("no read mark", read);
        assertEquals(asked, read.getReadMessages(0).getMessageId());
    }

    /** A message pushed while the app is in the background shows a notification that opens its chat. */
    @Test
    public void backgroundMessageIsNotified() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000001").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        android.app.NotificationManager shown = (android.app.NotificationManager) s.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        SessionManager.getInstance().setAppInBackground(true);
        try {
            binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("ra ngoai chua").build().toByteString())).build());
            assertTrue("no notification", s.poll(() -> !Shadows.shadowOf(shown).getAllNotifications().isEmpty()));
        } finally {
            SessionManager.getInstance().setAppInBackground(false);
        }
        android.app.Notification n = Shadows.shadowOf(shown).getAllNotifications().get(0);
        assertEquals("ra ngoai chua", String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        assertEquals(chat, Shadows.shadowOf(n.contentIntent).getSavedIntent().getStringExtra("EXTRA_CHAT_ID"));
    }

    /** A push whose payload is a notification (delivered by the OS to WalaFirebaseMessage) shows it on a channel the app made; Android 8+ drops one on no channel. */
    @Test
    public void pushNotificationShowsOnChannel() throws Exception {
        android.os.Bundle push = new android.os.Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Binh");
        push.putString("gcm.n.body", "ra ngoai chua");
        org.robolectric.Robolectric.buildService(vn.briveren.ott.core.firebase.WalaFirebaseMessage.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        android.app.NotificationManager shown = (android.app.NotificationManager) s.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = Shadows.shadowOf(shown).getNotification(vn.briveren.ott.utils.notification.NotificationUtils.FCM_NOTIFICATION);
        assertNotNull("no notification", n);
        assertEquals("ra ngoai chua", String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        assertTrue("no channel: the system drops it", n.getChannelId() != null && shown.getNotificationChannel(n.getChannelId()) != null);
    }

    /** The link drops; the network re-check alarm rings CheckInternetReceiver, the app connects again (TCP Login) and gets Binh's next message. */
    @Test
    public void reconnectsAfterLinkLoss() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000001").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        stub.ott.OttStore.User an = s.server.store.byTel("0912000001");
        // The scheduler keeps the context of the process's first sign-in: here, this test's app (as in a new process).
        app.connection.NetworkCheckScheduler checks = app.connection.NetworkCheckScheduler.getInstance();
        android.content.Context earlier = checks.context;
        checks.context = s.app;
        try {
            reconnect(chatId, an);
        } finally {
            checks.context = earlier;
        }
    }

    /** Screen off puts the signed-in session in standby (ScreenReceiver, registered by OttCore.start); unlocking brings it online again. */
    @Test
    public void screenOffStandsByUnlockResumes() throws Exception {
        try {
            s.app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF));
            assertTrue("no standby", s.poll(() -> SessionManager.getInstance().state == SessionManager.State.Standby));
            s.app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_USER_PRESENT));
            assertTrue("not online again", s.poll(() -> SessionManager.getInstance().isStateOnline()));
        } finally {
            vn.briveren.ott.OttCore.getInstance().isScreenOff = false;
        }
    }

    void reconnect(ByteString chatId, stub.ott.OttStore.User an) throws Exception {
        long cut = System.currentTimeMillis();
        s.server.tcp.drop(an.id);
        assertTrue("loss not seen", s.poll(() -> app.connection.ConnectionManager.getInstance().isDisconnected()));
        // Binh adds An to a group meanwhile: An's app, offline, gets it when it is online again (GetChats since its last look)
        String group = Base64Util.encodeBase64Object(binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                .addMembers(an.id).build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId());
        org.robolectric.shadows.ShadowAlarmManager alarms = Shadows.shadowOf((android.app.AlarmManager) s.app.getSystemService(android.content.Context.ALARM_SERVICE));
        assertTrue("not connected again", s.poll(() -> {
            org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
            // Android 12+ refuses (throws) a PendingIntent that names neither FLAG_IMMUTABLE nor FLAG_MUTABLE for an app targeting it
            if (due != null) assertTrue((Shadows.shadowOf(due.operation).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
            if (due != null) alarms.fireAlarm(due); // the device clock reaches it
            return app.connection.ConnectionManager.getInstance().state == app.connection.ConnectionManager.ConnectionState.CONNECTED
                    && SessionManager.getInstance().isStateOnline();
        }));
        // The server hears An again only on a signed-in (TCP Login) connection.
        assertTrue("not signed in again", s.poll(() -> {
            synchronized (s.server.store) {
                return an.activeTime > cut;
            }
        }));
        assertTrue("chat made while offline not listed", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(group) != null));
        CommModel.Reply sent = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("con do khong").build().toByteString())).build());
        String msgId = Base64Util.encodeBase64Object(sent.getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId());
        assertTrue("message after reconnect not received", s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(msgId) != null));
    }

}
