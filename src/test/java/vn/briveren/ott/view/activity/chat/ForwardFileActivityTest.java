package vn.briveren.ott.view.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.LoadChatListOperation;
import vn.briveren.ott.view.fragment.chat.ForwardFileFragment;

/** A file shared from another app (ACTION_SEND) goes to a chosen chat (UploadFileSharing 188). Tapped where they show at 480x800. */
@RunWith(RobolectricTestRunner.class)
public class ForwardFileActivityTest {

    OttSession s;
    OttSession.Peer binh;
    ActivityController<ForwardFileActivity> screen;
    File shared;
    android.content.Context viewContext;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000111", "An");
        binh = s.peer("0912000112", "Binh");
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app, not an earlier one's
    }

    @After
    public void tearDown() throws Exception {
        ViewManager.getInstance().context = viewContext;
        if (screen != null) screen.pause().stop().destroy();
        if (shared != null) shared.delete();
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void shareFileToChat() throws Exception {
        String chat = binhChat();

        // Another app shares a PDF: the chats are offered, An picks Binh's, done, confirms with a caption.
        shared = File.createTempFile("baocao", ".pdf");
        Files.write(shared.toPath(), "%PDF-1.4 bao cao".getBytes());
        Dialog confirm = shareToBinh(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
        ForwardFileFragment list = (ForwardFileFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(1, list.getChoosen().size());
        assertEquals(chat, list.getChoosen().get(0).getId());
        ((EditText) confirm.findViewById(R.id.edit_dialog_confirm_forward_file_input_message)).setText("ban xem");
        s.tap(confirm.findViewById(R.id.tv_dialog_confirm_forward_file_send));
        assertTrue(screen.get().isFinishing());

        // Binh receives the file, then the caption.
        CommMessage.ReceiveMessage file = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("file not delivered", file);
        assertEquals(Message.Type.FILE.value, file.getMessage().getType());
        assertEquals(shared.getName(), CommModel.FileMessage.parseFrom(file.getMessage().getData()).getName());
        CommMessage.ReceiveMessage caption = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("caption not delivered", caption);
        assertEquals("ban xem", CommModel.TextMessage.parseFrom(caption.getMessage().getData()).getText());
    }

    /** Binh's chat with one message in An's app (a chat without a last message is not offered). */
    String binhChat() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000111").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        // Binh writes once An's app has the chat (the app drops a message for a chat it does not have yet)
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("gui bao cao nhe").build().toByteString())).build());
        assertTrue("message not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat).getLastMessage() != null));
        return chat;
    }

    /** Opens the share screen for send, picks Binh's chat and taps done; the confirm dialog that opens. */
    Dialog shareToBinh(Intent send) throws Exception {
        screen = Robolectric.buildActivity(ForwardFileActivity.class, send).setup();
        AppHarness.subscribersAsOnDevice();
        ForwardFileFragment list = (ForwardFileFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The screen loads the stored session; once it is online the app lists its chats (SessionManager, Online).
        new LoadChatListOperation().execute(); // what ChatManager.listChatList queues (the shared queue may still hold earlier tests' work)
        s.tapRow(list.mRecentChatList, "Binh");
        s.tap(((android.view.ViewGroup) list.toolbar).getChildAt(1)); // the bar's done (clickDone)
        return ShadowDialog.getLatestDialog();
    }

    /** A gallery or file app shares a content:// URI (not a file path): the file still reaches the chat. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void shareFileFromContentUri() throws Exception {
        binhChat();
        Uri content = Uri.parse("content://com.example.files/docs/baocao.pdf");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new ByteArrayInputStream("%PDF-1.4 bao cao".getBytes()));
        Dialog confirm = shareToBinh(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, content));
        assertEquals("baocao.pdf", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_forward_file_name)).getText().toString());
        s.tap(confirm.findViewById(R.id.tv_dialog_confirm_forward_file_send));

        CommMessage.ReceiveMessage file = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("file not delivered", file);
        assertEquals("baocao.pdf", CommModel.FileMessage.parseFrom(file.getMessage().getData()).getName());
    }

    /** Another app shares plain text: done opens the text confirm with that text instead of crashing. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void shareTextShowsTextConfirm() throws Exception {
        binhChat();
        Dialog confirm = shareToBinh(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hop luc 9h"));
        assertEquals("hop luc 9h", ((TextView) confirm.findViewById(R.id.tv_dialog_confirm_share_content)).getText().toString());
    }
}
