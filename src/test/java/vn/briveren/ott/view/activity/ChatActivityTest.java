package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
import vn.briveren.ott.newcomponent.presenter.forwardmessage.ForwardMessageActivity;
import vn.briveren.ott.newcomponent.presenter.forwardmessage.ForwardMessageFragment;
import vn.briveren.ott.newcomponent.presenter.forwardmessage.ForwardMessageViewModel;
import vn.briveren.ott.newcomponent.presenter.pinnedmessagelist.PinnedMessageListActivity;
import vn.briveren.ott.view.fragment.chat.SingleChatSettingFragment;

/** History when a chat opens, photos, voice, edit own message (popup "Edit" -> edit bar -> EditMessage 178), pinned bar and pinned list, copy, mute from settings and block from settings through ChatActivity as the chat list opens it. */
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

    /** In a group, An types "hi @Bi", picks Binh from the suggestions and sends: the mention follows the typed space with no second one. Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void mentionAfterSpaceSentWithOneSpace() throws Exception {
        s.signIn("0912000271", "An");
        binh = s.peer("0912000272", "Binh");
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app, not an earlier one's
        java.util.ArrayList<vn.briveren.ott.model.Contact> with = new java.util.ArrayList<>();
        with.add(new vn.briveren.ott.model.Contact(binh.userId));
        java.util.concurrent.atomic.AtomicReference<Object> created = new java.util.concurrent.atomic.AtomicReference<>();
        vn.briveren.ott.operation.chat.CreateGroupChatOperation create = new vn.briveren.ott.operation.chat.CreateGroupChatOperation(with);
        create.setCallback(created::set);
        create.fire();
        assertTrue("group not created", s.poll(() -> created.get() != null));
        chatId = ((CommChat.CreateChat.Reply) created.get()).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("group not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        screen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
        ChatActivity group = screen.get();
        s.idle();
        group.edtMessage.setText("hi @B");
        group.edtMessage.setSelection(5);
        group.edtMessage.getText().insert(5, "i"); // typed at the cursor
        s.tapRow(group.mentionsList, "Binh");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(group.findViewById(R.id.send));
        CommMessage.ReceiveMessage got;
        do { // past the group's notices
            got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
            assertNotNull("not delivered", got);
        } while (got.getMessage().getType() != 0);
        String text = CommModel.TextMessage.parseFrom(got.getMessage().getData()).getText();
        assertTrue(text, text.startsWith("hi <@"));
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

    /** Binh's message came before An opens the chat as the chat list does (ChatManager.showChat): the history (GetListMessage 190) shows it, and it is marked read (185). */
    @Test
    public void openingChatShowsHistory() throws Exception {
        s.signIn("0912000275", "An");
        binh = s.peer("0912000276", "Binh");
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app;
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000275").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        // Binh writes once An's app has the chat (the app drops a message for a chat it does not have yet)
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        msgId = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("xin chao An").build().toByteString())).build())
                .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
        String id = Base64Util.encodeBase64Object(msgId);
        assertTrue("chat not listed with the message", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null
                && OttRepository.getInstance().getChatDataSource().getChat(chat).getLastMessage() != null
                && id.equals(OttRepository.getInstance().getChatDataSource().getChat(chat).getLastMessage().getId())));

        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        screen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
        assertTrue("history not shown", s.poll(() -> find(screen.get().getWindow().getDecorView(), "xin chao An") != null));
        assertEquals(1, ((vn.briveren.ott.view.fragment.chat.BaseChatFragment) screen.get().mChatFragment).messageList.mapSize());
        assertTrue("not marked read", s.poll(() -> onServer().getStatus() == 3));
    }

    /** The host opens the chat a notification names (EXTRA_CHAT_ID, padding dropped): GetChats 163, then the chat screen. */
    @Test
    public void notificationIntentOpensChat() throws Exception {
        s.signIn("0912000261", "An");
        binh = s.peer("0912000262", "Binh");
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app;
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000261").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("mai hop nhe").build().toByteString())).build());
        String id = Base64Util.encodeBase64Object(chatId);
        assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(id) != null));

        Intent launch = new Intent().putExtra(vn.briveren.ott.OttApi.EXTRA_CHAT_ID, id.replace("=", ""));
        vn.briveren.ott.OttApi.getInstance().showChat((vn.briveren.ott.view.BaseActivity) null, launch);
        Intent[] intent = new Intent[1];
        assertTrue("chat not opened", s.poll(() -> (intent[0] = Shadows.shadowOf(s.app).getNextStartedActivity()) != null));
        assertEquals(ChatActivity.class.getName(), intent[0].getComponent().getClassName());
        screen = Robolectric.buildActivity(ChatActivity.class, intent[0]).setup();
        assertEquals(id, ChatManager.getInstance().getChat().getId());
        assertTrue("message not shown", s.poll(() -> find(screen.get().getWindow().getDecorView(), "mai hop nhe") != null));
    }

    /** The "+" bar's contact tab opens the contact picker, where a saved contact picked and done sends its card; its sticker tab a sticker (SendMessage 173). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void featureBarSendsContactCardAndSticker() throws Exception {
        ChatActivity chat = open("0912000263", "0912000264");
        stub.ott.OttStore.User chi = s.server.store.addUser("0912000265", "tok-chi5", "Chi");
        synchronized (s.server.store) {
            chi.profile.setAvatar("a/chi.png");
        }
        new vn.briveren.ott.operation.contact.AddContactOperation(chi.tel, "Chi Le").fire();
        String chiId = Base64Util.encodeBase64Object(chi.id);
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(chiId) != null));

        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(chat.mChatActionBar.getChildAt(5));
        ActivityController<SendContactActivity> pick = Robolectric.buildActivity(SendContactActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
        vn.briveren.ott.view.fragment.SendContactFragment contacts = (vn.briveren.ott.view.fragment.SendContactFragment)
                pick.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        s.tapRow(contacts.mListView, "Chi Le");
        s.tap(contacts.tvDone);
        assertTrue(pick.get().isFinishing());
        pick.pause().stop().destroy();
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("card not delivered", got);
        assertEquals(6, got.getMessage().getType());
        CommModel.ContactMessage.BusinessContact card = CommModel.ContactMessage.parseFrom(got.getMessage().getData()).getContacts(0);
        assertEquals("0912000265", card.getTel());
        assertEquals("Chi Le", card.getName());

        vn.briveren.ott.model.message.StickerMessage sticker = new vn.briveren.ott.model.message.StickerMessage();
        sticker.setPackage_id(2);
        sticker.setUrl("s/2/a.png");
        chat.onChooseSticker(sticker);
        got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("sticker not delivered", got);
        assertEquals(5, got.getMessage().getType());
        assertEquals("s/2/a.png", CommModel.StickerMessage.parseFrom(got.getMessage().getData()).getUrl());
    }

    /** Two photos picked in the gallery go out by its send button (GalleryChatActivity.onClickSend -> SendMultiPhotoOperation -> UploadPhoto 189 with a thumbnail); Binh gets each file. */
    @Test
    public void sendsPhotos() throws Exception {
        open("0912000271", "0912000272");
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.File f = new java.io.File(s.app.getCacheDir(), "IMG_" + i + ".jpg");
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getPath());
        }
        java.util.Set<String> sent = new java.util.HashSet<>(), stored = new java.util.HashSet<>();
        for (String p : paths) sent.add(java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(p).toPath())));
        // The picked photos, then the gallery screen's send button (tvSend -> onClickSend -> SendMultiPhotoOperation).
        vn.briveren.ott.view.activity.chat.GalleryChatActivity gallery = Robolectric.buildActivity(vn.briveren.ott.view.activity.chat.GalleryChatActivity.class).setup().get();
        for (int i = 0; i < paths.size(); i++) gallery.mAdapter.selectedItems.add(new vn.briveren.ott.utils.gallery.data.MediaItem(i + 1, paths.get(i), "IMG_" + i, 0));
        gallery.findViewById(R.id.tvSend).performClick();
        for (int i = 0; i < 2; i++) {
            CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
            assertNotNull("photo " + i + " not delivered", got);
            assertEquals(Message.Type.PHOTO.getValue(), got.getMessage().getType());
            CommModel.PhotoMessage photo = CommModel.PhotoMessage.parseFrom(got.getMessage().getData());
            assertEquals(230, photo.getWidth()); // the bubble's size: longer side 230, ratio kept
            assertEquals(172, photo.getHeight());
            synchronized (s.server.store) {
                stored.add(java.util.Base64.getEncoder().encodeToString(s.server.store.files.get(photo.getUrl())));
                assertTrue("no thumbnail", !photo.getThumbnail().equals(photo.getUrl()) && s.server.store.files.containsKey(photo.getThumbnail()));
            }
        }
        assertEquals("the server holds each picked file", sent, stored);
    }

    /** The "+" bar's voice tab (tapped where it shows at 480x800), press and hold to record, release: the clip goes out (UploadVoice 179) and Binh gets it with its length. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void sendsVoiceNote() throws Exception {
        ChatActivity chat = open("0912000273", "0912000274");
        Shadows.shadowOf(s.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        s.tap(chat.mChatActionBar.getChildAt(6));
        vn.briveren.ott.view.fragment.chat.features.VoiceRecordFragment voice =
                (vn.briveren.ott.view.fragment.chat.features.VoiceRecordFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_feature_area);
        assertNotNull("no recorder", voice.mVoiceProcessor);
        voice.onRecordPressed();
        byte[] clip = new byte[3000];
        new java.util.Random(20).nextBytes(clip);
        // What the recorder writes on a device (Robolectric's MediaRecorder writes nothing).
        java.nio.file.Files.write(new java.io.File(voice.mVoiceProcessor.voiceRecordThread.fileStorage).toPath(), clip);
        Thread.sleep(1200); // clips of 1 s or less are dropped
        voice.onRecordReleased();

        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("voice not delivered", got);
        assertEquals(Message.Type.VOICE.getValue(), got.getMessage().getType());
        CommModel.VoiceMessage note = CommModel.VoiceMessage.parseFrom(got.getMessage().getData());
        assertTrue(note.getDuration() > 1000 && note.getDuration() < 10000);
        synchronized (s.server.store) {
            assertTrue(java.util.Arrays.equals(clip, s.server.store.files.get(note.getUrl())));
        }
    }

    /** After the chat went to the background and came back: the voice tab's record button held (the finger drifting a little inside it) and released, touched where it shows at 480x800: Binh gets the clip with its length. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void sendsVoiceNoteAfterReturning() throws Exception {
        ChatActivity chat = open("0912000285", "0912000286");
        Shadows.shadowOf(s.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        s.tap(chat.mChatActionBar.getChildAt(6));
        screen.pause().stop();
        screen.restart().resume();
        assertTrue("offline", s.poll(() -> !app.connection.ConnectionManager.getInstance().isDisconnected()
                && vn.briveren.ott.component.SessionManager.getInstance().state == vn.briveren.ott.component.SessionManager.State.Online));
        vn.briveren.ott.view.fragment.chat.features.VoiceRecordFragment voice =
                (vn.briveren.ott.view.fragment.chat.features.VoiceRecordFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_feature_area);
        View button = voice.buttonRecorderView, root = button.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) { // half a second of frames: the panel slides up
            root.draw(frame);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        assertTrue("record button not shown", button.isShown() && button.getHeight() > 0 && y < root.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        byte[] clip = new byte[3000];
        new java.util.Random(21).nextBytes(clip);
        // What the recorder writes on a device (Robolectric's MediaRecorder writes nothing).
        java.nio.file.Files.write(new java.io.File(voice.mVoiceProcessor.voiceRecordThread.fileStorage).toPath(), clip);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x + 10, y + 5, 0));
        Thread.sleep(1200); // clips of 1 s or less are dropped
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1200, android.view.MotionEvent.ACTION_UP, x + 10, y + 5, 0));

        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("voice not delivered", got);
        CommModel.VoiceMessage note = CommModel.VoiceMessage.parseFrom(got.getMessage().getData());
        assertTrue("length " + note.getDuration(), note.getDuration() > 1000 && note.getDuration() < 10000);
        synchronized (s.server.store) {
            assertTrue(java.util.Arrays.equals(clip, s.server.store.files.get(note.getUrl())));
        }
    }

    /** An replies to Binh's message from the popup (its "Reply" tapped where it shows at 480x800; Binh sees An typing), Binh gets a quote holding the original and the answer. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void replyQuotesTheMessage() throws Exception {
        ChatActivity chat = open("0912000255", "0912000256");
        binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("di an trua?").build().toByteString())).build());
        s.tap(popup(chat, "di an trua?").findViewById(R.id.tvReply));
        assertEquals(View.VISIBLE, chat.mQuotePreviewView.getVisibility());

        chat.edtMessage.setText("ok 12h");
        assertNotNull("Binh not told An types (SendTyping 174)", binh.push(20, CommMessage.ReceiveTyping.rECEIVETYPING));
        chat.findViewById(R.id.send).performClick();
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("quote not delivered", got);
        assertEquals(20, got.getMessage().getType());
        CommModel.Message.NestedMessage nested = CommModel.Message.NestedMessage.parseFrom(got.getMessage().getData());
        assertEquals("di an trua?", CommModel.TextMessage.parseFrom(nested.getSubMessage(0).getData()).getText());
        assertEquals("ok 12h", CommModel.TextMessage.parseFrom(nested.getSubMessage(1).getData()).getText());
        assertEquals(View.GONE, chat.mQuotePreviewView.getVisibility());
    }

    /** Popup "Forward" -> forward screen -> Chi's chat -> send: Chi gets Binh's text as a forward (SendMessages 193). */
    @Test
    public void forwardToAnotherChat() throws Exception {
        ChatActivity chat = open("0912000257", "0912000258");
        OttSession.Peer chi = s.peer("0912000259", "Chi");
        try {
            ByteString chiId = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                    .setTel("0912000257").build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            String chiChat = Base64Util.encodeBase64Object(chiId);
            assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chiChat) != null)); // before Chi writes (see openingChatShowsHistory)
            chi.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chiId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("alo").build().toByteString())).build());
            assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chiChat).getLastMessage() != null));
            binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("tin vui").build().toByteString())).build());
            // EventBus meets the forward screen's anonymous sticky subscriber first (ART calls it; the JVM needs setAccessible).
            Object sub = new ForwardMessageFragment().mForwardMessageSub;
            app.core.service.EventService.getInstance().eventBus.register(sub);
            app.core.service.EventService.getInstance().eventBus.unregister(sub);
            com.briveren.tnvn.AppHarness.subscribersAsOnDevice();
            popup(chat, "tin vui").findViewById(R.id.tvFoward).performClick();
            s.idle();
            Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(ForwardMessageActivity.class.getName(), intent.getComponent().getClassName());
            screen.pause().stop();
            ActivityController<ForwardMessageActivity> forward = Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup();
            String name = OttRepository.getInstance().getChatDataSource().getChat(chiChat).getName();
            View[] row = new View[1];
            assertTrue("Chi's chat not offered", s.poll(() -> (row[0] = row(forward.get().getWindow().getDecorView(), name)) != null));
            ForwardMessageFragment shown = (ForwardMessageFragment) forward.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue("messages not handed over", s.poll(() -> ((ForwardMessageViewModel) shown.mViewModel).mForwardMessages != null)); // a person is slower
            row[0].performClick();
            s.idle();
            intent = Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
            forward.pause().stop().destroy();
            screen.destroy();
            screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            s.idle();
            assertEquals(chiChat, ChatManager.getInstance().getChat().getId());

            assertTrue("offline", s.poll(() -> !app.connection.ConnectionManager.getInstance().isDisconnected()
                    && vn.briveren.ott.component.SessionManager.getInstance().state == vn.briveren.ott.component.SessionManager.State.Online));
            screen.get().findViewById(R.id.send).performClick();
            CommMessage.ReceiveMessage got = chi.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
            assertNotNull("forward not delivered", got);
            assertEquals(22, got.getMessage().getType());
            CommModel.Message.NestedMessage nested = CommModel.Message.NestedMessage.parseFrom(got.getMessage().getData());
            assertEquals("tin vui", CommModel.TextMessage.parseFrom(nested.getSubMessage(1).getData()).getText());
        } finally {
            chi.close();
        }
    }

    /** The row (a child of a list) that shows text. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Binh's message arrives in the open chat; An pins it from the popup; the pinned bar shows it. */
    @Test
    public void pinnedBarShowsPinnedMessage() throws Exception {
        ChatActivity chat = open("0912000253", "0912000254");
        msgId = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("hop luc 3h").build().toByteString())).build())
                .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
        assertEquals(View.GONE, chat.mPinnedMessageView.getVisibility());

        // "Copy" in the popup puts the text on the clipboard.
        popup(chat, "hop luc 3h").findViewById(R.id.tvCopy).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) s.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hop luc 3h", clip.getPrimaryClip().getItemAt(0).getText().toString());

        popup(chat, "hop luc 3h").findViewById(R.id.tvPin2).performClick();
        assertTrue("not pinned", s.poll(() -> onServer().getPinTime() > 0));
        assertTrue("bar not shown", s.poll(() -> chat.mPinnedMessageView.getVisibility() == View.VISIBLE));
        assertEquals("hop luc 3h", chat.mPinnedMessageView.pinnedMessageBinding.tvContent.getText().toString());

        // The bar's menu icon opens the pinned list (Navigator.showPinnedMessageList), which lists the message.
        chat.mPinnedMessageView.pinnedMessageBinding.imvPinMenu.performClick();
        Intent next = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertEquals(PinnedMessageListActivity.class.getName(), next.getComponent().getClassName());
        PinnedMessageListActivity list = Robolectric.buildActivity(PinnedMessageListActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_pinned_message);
        assertTrue("pinned list empty", s.poll(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 800);
            return rv.getChildCount() == 1 && "hop luc 3h".equals(((TextView) rv.getChildAt(0)).getText().toString());
        }));
        list.onDestroy();
    }

    /** The chat settings drawer (SingleChatSettingFragment) "block", confirmed: the server blocks Binh for An. Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void blockFromSettings() throws Exception {
        ChatActivity chat = open("0912000257", "0912000258");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(chat.findViewById(R.id.imvChatMenu));
        assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof SingleChatSettingFragment && chat.mSettingFragment.getView() != null));
        s.tap(((SingleChatSettingFragment) chat.mSettingFragment).mBlockUser);
        s.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("not blocked", s.poll(() -> s.server.store.byTel("0912000257").blocked.contains(binh.userId)));
    }

    /** The chat settings drawer's notification row mutes the chat (MuteChat 154) on the server and here. Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void muteFromSettings() throws Exception {
        ChatActivity chat = open("0912000259", "0912000260");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(chat.findViewById(R.id.imvChatMenu));
        assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof SingleChatSettingFragment && chat.mSettingFragment.getView() != null));
        s.tap(chat.mSettingFragment.getView().findViewById(R.id.rl_app_chat_setting_single_notification));
        assertTrue("not muted", s.poll(() -> {
            synchronized (s.server.store) {
                return s.server.store.chats.get(chatId).muted.contains(s.server.store.byTel("0912000259").id);
            }
        }));
        assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(chatId)).isMuteChat()));
    }

    /** The 1-1 chat settings drawer's "add member" row (below the settings) opens the add-member page when Binh is a contact. Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void addMemberFromSettings() throws Exception {
        ChatActivity chat = open("0912000277", "0912000278");
        new vn.briveren.ott.operation.contact.AddContactOperation("0912000278", "Binh").fire();
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(ChatManager.getInstance().getChat().getContactId()) != null));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(chat.findViewById(R.id.imvChatMenu));
        assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof SingleChatSettingFragment && chat.mSettingFragment.getView() != null));
        s.tap(((SingleChatSettingFragment) chat.mSettingFragment).mAddMember);
        assertEquals(AddMemberActivity.class.getName(), Shadows.shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings drawer's wallpaper row opens the picker, whose grid shows the pictures; one chosen and "done": the chat shows it behind its messages. */
    @Test
    public void wallpaperFromSettings() throws Exception {
        ChatActivity chat = open("0912000279", "0912000280");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        chat.findViewById(R.id.imvChatMenu).performClick();
        assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof SingleChatSettingFragment && chat.mSettingFragment.getView() != null));
        chat.mSettingFragment.getView().findViewById(R.id.app_chat_setting_wallpaper).performClick();
        Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertEquals(vn.briveren.ott.view.activity.chat.ChatWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        screen.pause().stop();
        ActivityController<vn.briveren.ott.view.activity.chat.ChatWallpaperActivity> pick =
                Robolectric.buildActivity(vn.briveren.ott.view.activity.chat.ChatWallpaperActivity.class, intent).setup();
        android.widget.GridView grid = pick.get().mGrid;
        assertEquals(8, grid.getAdapter().getCount());
        View cell = grid.getChildAt(2);
        assertTrue("no picture", ((android.widget.ImageView) cell.findViewById(R.id.chat_wallpaper_item_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0 && pick.get().mDone.getWidth() > 0);
        grid.performItemClick(cell, 2, grid.getItemIdAtPosition(2));
        pick.get().mDone.performClick();
        assertTrue(pick.get().isFinishing());
        pick.pause().stop().destroy();
        screen.restart().resume();
        assertTrue("not behind the messages", s.poll(() -> {
            vn.briveren.ott.utils.widget.WalaImageView behind = ((vn.briveren.ott.view.fragment.chat.BaseChatFragment) screen.get().mChatFragment).mWallpaper;
            return behind != null && behind.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }));
        assertEquals("wallpaper/2.png", OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(chatId)).getWallpaper().getImage());
    }

    /** The "+" bar's sticker tab lists the packs the server serves (ListSticker 123), the default first, its stickers in the grid. */
    @Test
    public void stickerTabListsPacks() throws Exception {
        ChatActivity chat = open("0912000283", "0912000284");
        s.server.store.addSticker(1, "Default", true, "s/1/a.png", "s/1/b.png");
        s.server.store.addSticker(2, "Cats", false, "s/2/a.png");
        chat.mChatActionBar.getChildAt(4).performClick();
        s.idle();
        vn.briveren.ott.view.fragment.chat.features.StickerFragment stickers =
                (vn.briveren.ott.view.fragment.chat.features.StickerFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_feature_area);
        assertNotNull("no sticker panel", stickers);
        assertTrue("no packs", s.poll(() -> stickers.mMenu.getChildCount() == 1 && stickers.mStickerGrid.getChildCount() == 2));
        // laid out where a user taps: the pack's icon and its stickers
        assertTrue("pack not shown", stickers.mMenu.getChildCount() == 1 && stickers.mMenu.getChildAt(0).findViewById(R.id.sticker_menu_image).getWidth() > 0);
        assertTrue("stickers not shown", stickers.mStickerGrid.getChildCount() == 2 && stickers.mStickerGrid.getChildAt(1).getWidth() > 0);
    }

    /** A sticker tapped in the grid of the pack shown first goes out with that pack's id (StickerMessage.package_id). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void stickerOfShownPackSentWithItsId() throws Exception {
        ChatActivity chat = open("0912000287", "0912000288");
        s.server.store.addSticker(7, "Default", true, "s/7/a.png");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards drop quick taps
        s.tap(chat.mChatActionBar.getChildAt(4));
        vn.briveren.ott.view.fragment.chat.features.StickerFragment stickers =
                (vn.briveren.ott.view.fragment.chat.features.StickerFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_feature_area);
        assertTrue("no stickers", s.poll(() -> stickers.mStickerGrid.getChildCount() == 1));
        s.tap(stickers.mStickerGrid.getChildAt(0));
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("sticker not delivered", got);
        CommModel.StickerMessage sent = CommModel.StickerMessage.parseFrom(got.getMessage().getData());
        assertEquals("s/7/a.png", sent.getUrl());
        assertEquals(7, sent.getPackageId());
    }
}
