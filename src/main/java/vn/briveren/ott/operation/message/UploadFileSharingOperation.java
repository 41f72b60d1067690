/*
 * Shares one file message to several chats through the multipart HTTP base operation. buildRequest
 * builds a ShareFile request holding the message, every chat id in listChat and the caption, and
 * also sets the uid and sid params. processReply only reports the outcome. On success it flags the
 * chat list for reload and posts a success Message2 before the final one; on failure it posts
 * system_error and leaves the local message alone. Only timeOut marks the message MSG_SEND_ERROR.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;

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
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

import app.text.StringUtils;

public class UploadFileSharingOperation extends HTTPMultipartFileOperation {
    public Message              message;
    public File                 filePath;
    /**
     * Chats the file is shared to; the constructor replaces this default with the caller's list,
     * which must not be null once buildRequest loops over it.
     */
    public ArrayList<Chat>      listChat = new ArrayList<>();
    public String caption = "";
    @Override
    public void processReply(final CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("ShareFile Process Reply ShareFile");

        // -7505 on success and R.string.system_error otherwise; posted once at the end.
        int msgId;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ShareFile has not type");
            msgId = R.string.system_error;
        }
        else if (reply.getType() == 0) {
            if (reply.hasExtension(CommMessage.ShareFile.iD)) {
                AppLog.tagApp().detailInfo("ShareFile done");
                CommMessage.ShareFile.Reply sendReply = reply.getExtension(CommMessage.ShareFile.iD);
                // Two Message2 events go out on success: this one with str_share_file_success,
                // then the final one with -7505.
                Message2 successEvent = new Message2(R.string.str_share_file_success);
                ChatManager.getInstance().setReloadChatList(true);
                EventBus bus = EventService.getInstance().eventBus;
                if (bus != null) {
                    bus.post(successEvent);
                }
                msgId = -7505;
            }
            else {
                AppLog.tagApp().detailError("ShareFile has not Extension");
                msgId = R.string.system_error;
            }
        } else  {
            AppLog.tagApp().detailError("ShareFile type: " + reply.getType());
            // An error reply does not call timeOut here, so the local message keeps whatever
            // status it had.
            msgId = R.string.system_error;
        }
        Message2 messageEvent = new Message2(msgId);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(messageEvent);
        }
    }
    @Override
    public void timeOut() {
        // Stores the message as MSG_SEND_ERROR under its temporary id and refreshes its view.
        message.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(this.message);
        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(this.message.getId(), this.message);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(updateEvent);
        }
    }
    public UploadFileSharingOperation(final Message message, final String filePath, final ArrayList<Chat> listChat, final String caption) {
        // The File given to the base class is what gets uploaded; filePath is a separate File for
        // the same path, used in logs.
        super(188, CommMessage.ShareFile.iD, new File(filePath));
        this.message    = message;
        this.filePath   = new File(filePath);
        this.listChat   = listChat;
        this.caption = caption;
    }
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("ShareFile Build Request UploadFile");
        AppLog.tagApp().detailDebug("ShareFile Build Request UploadFile FilePath: " + this.filePath);
        CommMessage.ShareFile.Request.Builder request = CommMessage.ShareFile.Request.newBuilder();
        final String userId         = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        final String sessionB64Id   = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sid", sessionB64Id);
        this.setParams(params);
        final CommModel.Message.Builder pb = CommModel.Message.newBuilder();
        // The message id is the UTF-8 bytes of the temporary id, while the chat and member ids
        // below are base64-decoded.
        pb.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));

        pb.setType(16);

        pb.setChatId(Base64Util.parseBase64(message.getChatId()));
        pb.setTime(message.getTime());
        final CommModel.Member.Builder pbSender = CommModel.Member.newBuilder();
        pbSender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        if (message.getSender().getName() != null) {
            pbSender.setName(message.getSender().getName());
        }
        // Name and avatar are both null-checked because protobuf setters reject null.
        if (message.getSender().getAvatar() != null) {
            pbSender.setAvatar(message.getSender().getAvatar());
        }
        pb.setSender(pbSender.build());
        pb.setSmsout(0);
        pb.setState(0);
        pb.setData(message.getDataWithByteString());
        request.setMessage(pb.build());
        // Each target chat id is base64-decoded and added in listChat order; an empty list sends
        // no chat ids.
        for (Chat chat : listChat) {
            request.addChatIds(Base64Util.parseBase64(chat.getId()));
        }
        // caption must not be null, since the protobuf setter rejects null; the field defaults to
        // an empty string.
        request.setCaption(caption);
        return request.build().toByteArray();
    }
}
