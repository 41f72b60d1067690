package vn.briveren.ott.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.dialog.BottomSheetDialog;

/** A failed message sent again (its row's resend button), then sent out as SMS (the message sheet). */
@RunWith(RobolectricTestRunner.class)
public class ResendMessageTest {

    OttSession s;
    OttSession.Peer binh;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000061", "An");
        binh = s.peer("0912000062", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        ChatManager.getInstance().context = null;
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    Message local(String id) {
        return OttRepository.getInstance().getMessageDataSource().getMessage(id);
    }

    /** Binh opens a chat with An; An's app stores it and shows it. Its id. */
    ByteString openBinhChat() throws Exception {
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000061").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));
        ChatManager.getInstance().context = s.app;
        return chatId;
    }

    @Test
    public void resendThenSms() throws Exception {
        ByteString chatId = openBinhChat();

        // A text that failed to go out stays stored as MSG_SEND_ERROR; its resend button sends it again.
        Message failed = ChatManager.getInstance().getTextMessage("lan hai");
        failed.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(failed);
        ChatManager.getInstance().resendMessage(failed);
        CommMessage.ReceiveMessage got = binh.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("resent message not delivered", got);
        assertEquals("lan hai", CommModel.TextMessage.parseFrom(got.getMessage().getData()).getText());
        ByteString msgId = got.getMessage().getMessageId();
        String id = Base64Util.encodeBase64Object(msgId);
        assertTrue("not stored as sent", s.poll(() -> local(id) != null && local(id).getStatus() != Message.Status.MSG_SENDING
                && local(id).getStatus() != Message.Status.MSG_SEND_ERROR));

        // "Send as SMS" from the message sheet: the server sends it out, An's copy waits for the SMS.
        new BottomSheetDialog().sendSMSOUT(local(id));
        assertTrue("not sent as SMS", s.poll(() -> {
            synchronized (s.server.store) {
                for (CommModel.Message m : s.server.store.chats.get(chatId).messages) if (m.getMessageId().equals(msgId)) return m.getSmsout() == 1;
            }
            return false;
        }));
        assertTrue("SMS state not stored", s.poll(() -> local(id).getSmsout() == Message.Sms.PENDING));
    }

    /** A failed file resent to Binh, who has since blocked An: the server refuses the upload (UploadFile 176) and An's copy shows as failed again, not as sending. */
    @Test
    public void refusedFileResendShowsFailed() throws Exception {
        openBinhChat();
        assertEquals(0, binh.call(204, CommContact.BlockContact.iD, CommContact.BlockContact.Request.newBuilder()
                .setTel("0912000061").setIsBlock(true).build()).getType());

        java.io.File pdf = new java.io.File(s.app.getCacheDir(), "baocao.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 bao cao".getBytes());
        FileMessage data = new FileMessage();
        data.setName(pdf.getName());
        data.setSize(pdf.length());
        data.setType(FileMessage.Type.PDF);
        data.setUrl(pdf.getPath());
        data.setMimeType("");
        data.setLocalPath(pdf.getPath());
        data.setLocal(true);
        Message failed = ChatManager.getInstance().getTextMessage("");
        failed.setType(Message.Type.FILE);
        failed.setData(data);
        failed.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(failed);
        ChatManager.getInstance().resendMessage(failed);
        assertTrue("refused file still shown as sending", s.poll(() -> local(failed.getId()).getStatus() == Message.Status.MSG_SEND_ERROR));
    }
}
