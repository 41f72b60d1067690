/*
 * Uploads one file message through the multipart HTTP base operation and reconciles the local
 * temporary message with the server's copy. buildRequest reads the public message field to set the
 * uid and sid params and build a protobuf UploadFile request. processReply handles the reply, and
 * timeOut marks that same message as failed. On success the temporary message is swapped for a new
 * Message built from the reply, the owning chat's last message is updated, and view events go out
 * on the shared EventBus. Every path of processReply ends by posting one Message2 that carries
 * either a string resource id or the success code.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

import app.text.StringUtils;

/**
 * message is the pending local message that buildRequest, processReply and timeOut all read; the
 * constructor sets it, and it must not be null before any of them runs.
 */
public class UploadFileOperation extends HTTPMultipartFileOperation {
    public static final String TAG = "UploadFileOperation";
    public Message   message;
    public File      filePath;
    @Override
    public void processReply(final CommModel.Reply reply) {
        AppLog.tagApp().e("Process Reply UploadFile");

        // Ends as R.string.system_error on any failure or -7505 on success, and is posted as a
        // Message2 at the end.
        int msgId;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("UploadFile has not type");
            msgId = R.string.system_error;
        } else if (reply.getType() == 0) {
            if (reply.hasExtension(CommMessage.UploadFile.iD)) {
                AppLog.tagApp().detailInfo("UploadFile done");
                CommMessage.UploadFile.Reply uploadReply = reply.getExtension(CommMessage.UploadFile.iD);
                // Server ids arrive as hex and are converted to base64, the form local ids and
                // chat lookups use; the temporary id is linked to the new one before the temporary
                // row is removed below.
                ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.hexToBase64(uploadReply.getMessage().getMessageId()));
                final Message msg = new Message(Base64Util.hexToBase64(uploadReply.getMessage().getMessageId()));
                // MessageList.copy fills msg from the reply message, while msg keeps the converted
                // server id given to its constructor.
                MessageList.copy(msg, uploadReply.getMessage());
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(uploadReply.getMessage().getChatId()));
                if (chat != null) {
                    AppLog.tagApp().e("Process Reply UploadFile Update chat view");
                    // Read markers move up only when the chat has unread messages, spanning from
                    // its last seen id to the new message.
                    if (chat.getUnReadCount() > 0) {
                        ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), msg.getId());
                    }
                    chat.setLastMessage(msg);
                    UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus bus = EventService.getInstance().eventBus;
                    if (bus != null) {
                        bus.post(chatEvent);
                    }
                    // The updated chat is saved after its view event has been posted.
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                }
                // The open-chat check uses the temporary message's chat id; the events delete the
                // temporary bubble by its old id and show msg under its server id.
                if (ChatManager.getInstance().active() &&  ChatManager.getInstance().isActiveChat(message.getChatId())) {
                    AppLog.tagApp().detailDebug("Process Reply UploadFile Message chat view");
                    ChatManager.getInstance().setChat(chat);
                    DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(message.getId());
                    EventBus bus = EventService.getInstance().eventBus;
                    if (bus != null) {
                        bus.post(deleteEvent);
                    }
                    UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(msg.getId(), msg, true);
                    bus = EventService.getInstance().eventBus;
                    if (bus != null) {
                        bus.post(updateEvent);
                    }
                }
                ChatManager.getInstance().setReloadChatList(true);
                Utils.logChat("UploadFileOperation processReply remove temp message " + message.toString());
                // Removes by the temporary id and then inserts under the server id, so the store
                // is left with the server copy only.
                OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
                Utils.logChat("UploadFileOperation processReply insert new message " + msg.toString());
                OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                msgId = -7505;
            } else {
                AppLog.tagApp().detailError("UploadFile has not Extension");
                // Error replies reuse the timeout handling: the local message is stored as
                // MSG_SEND_ERROR and its view refreshed.
                timeOut();
                msgId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("UploadFile type: " + reply.getType());
            timeOut();
            msgId = R.string.system_error;
        }
        // Reached on every path, including after timeOut has run.
        Message2 messageEvent = new Message2(msgId);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(messageEvent);
        }
    }
    @Override
    public void timeOut() {
        // Called here for error replies as well as by the base operation; the message keeps its
        // temporary id, so it is stored and refreshed under that id.
        message.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(this.message);
        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(this.message.getId(), this.message);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(updateEvent);
        }
    }

    public UploadFileOperation(final Message message, final String filePath) {
        // The File handed to the base class is the multipart payload; filePath is a second File
        // for the same path and is only logged here.
        super(176, CommMessage.UploadFile.iD, new File(filePath));
        this.message = message;
        this.filePath = new File(filePath);
    }
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build Request UploadFile");
        AppLog.tagApp().e("Build Request UploadFile FilePath: " + this.filePath);
        CommMessage.UploadFile.Request.Builder request = CommMessage.UploadFile.Request.newBuilder();
        // uid and sid go out as params alongside the protobuf body; getSession() must not return
        // null at this point.
        final String userId         = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        final String sessionB64Id   = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sid", sessionB64Id);
        this.setParams(params);
        final CommModel.Message.Builder pb = CommModel.Message.newBuilder();
        //set Id
        pb.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
        pb.setType(16);
        pb.setChatId(Base64Util.parseBase64(message.getChatId()));
        pb.setTime(message.getTime());
        final CommModel.Member.Builder pbSender = CommModel.Member.newBuilder();
        pbSender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        // Protobuf setters throw NullPointerException on null, hence the check before setting the
        // name.
        if (message.getSender().getName() != null) {
            pbSender.setName(message.getSender().getName());
        }
        // Any exception from setAvatar, such as that NullPointerException for a null avatar, is
        // ignored and the avatar is left unset.
        try {
            pbSender.setAvatar(message.getSender().getAvatar());
        }
        catch (Exception ignored) {
        }
        pb.setSender(pbSender.build());
        pb.setSmsout(0);
        pb.setState(0);
        pb.setData(message.getDataWithByteString());
        request.setMessage(pb.build());
        MessageLite msgRequest = request.build();
        Utils.logChat("UploadFile buildRequest message.getId = " + message.toString());
        return msgRequest.toByteArray();
    }
}
