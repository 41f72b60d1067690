/*
 * Uploads a batch of media messages in one multipart request and reconciles each temporary message
 * with the server's reply. buildRequest turns every entry of mMessages into a protobuf message in
 * list order and sends them with the uid and sid params. processReply matches reply entries to
 * mMessages by position. Accepted entries are replaced by server copies, their chats and views are
 * updated, and one UploadMessageMultiCompleteEvent lists the results. Failure replies post
 * UploadMultiErrorEvent with the whole batch, timeOut marks every message MSG_SEND_ERROR, and each
 * reply path ends with one Message2.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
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
import vn.briveren.ott.pubsub.event.UploadMessageMultiCompleteEvent;
import vn.briveren.ott.pubsub.event.UploadMultiErrorEvent;
import vn.briveren.ott.utils.Utils;

import app.text.StringUtils;

public class UploadMessageMultiOperation extends HTTPMultipartFileOperation {
    public static final String TAG = UploadMessageMultiOperation.class.getSimpleName();
    /**
     * Temporary messages of the batch; their order must match the reply's listMessage order, since
     * processReply reads both lists with the same index i.
     */
    public ArrayList<Message> mMessages;
    public String mFilePath = "";
    @Override
    public void processReply(final CommModel.Reply reply) {
        // R.string.system_error on every failure branch, and -7505 when the reply carries the
        // UploadMultiMedia extension.
        int msgId;
        if (!reply.hasType()) {
            AppLog.tagApp().e("UploadMessageMulti has not type");
            Utils.logChat(TAG + " processReply has not type");
            msgId = R.string.system_error;
            // The error event carries the full batch of temporary messages.
            UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mMessages);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(errorEvent);
            }
        } else if (reply.getType() != 0) {
            AppLog.tagApp().e(TAG + " UploadMessageMulti type: " + reply.getType());
            msgId = R.string.system_error;
            Utils.logChat(TAG + " processReply type != 0");
            UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mMessages);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(errorEvent);
            }
        } else if (reply.hasExtension(CommMessage.UploadMultiMedia.iD)) {
            AppLog.tagApp().e(TAG + " UploadMessageMulti done");
            Utils.logChat(TAG + " processReply msgList size " + reply.getExtension(CommMessage.UploadMultiMedia.iD).getListMessageCount());
            CommMessage.UploadMultiMedia.Reply uploadReplies = reply.getExtension(CommMessage.UploadMultiMedia.iD);
            // listUpload holds one entry per reply item, in reply order: either the original
            // temporary message or its server copy.
            ArrayList<Message> listUpload = new ArrayList<>();
            // chat and lastMessageId outlive the loop for the read-marker step that follows it.
            Chat chat = null;
            String lastMessageId = null;
            // The loop is bounded by the reply's entries, so a reply longer than mMessages throws
            // IndexOutOfBoundsException at mMessages.get(i).
            for (int i = 0; i < uploadReplies.getListMessageList().size(); i++) {
                // An entry with status 0 keeps the local temporary message unchanged in
                // listUpload; any other status swaps it for a server copy.
                if (uploadReplies.getListMessage(i).getStatus() == 0) {
                    AppLog.tagApp().e(TAG + " processReply: status " + mMessages.get(i).getStatus());
                    listUpload.add(mMessages.get(i));
                } else {
                    ChatManager.getInstance().setMessageSending(mMessages.get(i).getId(),
                            Base64Util.hexToBase64(uploadReplies.getListMessage(i).getMessageId()));
                    final Message msg = new Message(Base64Util.hexToBase64(uploadReplies.getListMessage(i).getMessageId()));
                    // lastMessageId is set only from index 0, and only when that entry was
                    // swapped; with three swapped entries it holds the first one's server id.
                    if (i == 0) {
                        lastMessageId = msg.getId();
                    }
                    AppLog.tagApp().e(TAG + " SendMessageOperation: ",
                                " SendMessage message.getId(): " + msg.getId());

                    MessageList.copy(msg, uploadReplies.getListMessage(i));
                    listUpload.add(msg);
                    // The chat is looked up by msg.getChatId() after MessageList.copy has filled
                    // msg from the reply.
                    chat = OttRepository.getInstance().getChatDataSource().getChat(msg.getChatId());
                    if (chat != null) {
                        AppLog.tagApp().e( TAG + " SHARERECEIVE: chat name " + chat.getName() + " message " + msg.getData().toString());
                        if (chat.getUnReadCount() > 0) {
                            ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), msg.getId());
                        }
                        chat.setLastMessage(msg);
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
                        EventBus bus = EventService.getInstance().eventBus;
                        if (bus != null) {
                            bus.post(chatEvent);
                        }
                    }
                    // The open-chat check uses the temporary message's chat id; the view drops the
                    // temporary bubble by its old id and shows msg by its server id.
                    if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(mMessages.get(i).getChatId())) {
                        AppLog.tagApp().e("isActiveChat message.getId() = " + mMessages.get(i).getId());

                        DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(mMessages.get(i).getId());
                        EventBus bus = EventService.getInstance().eventBus;
                        if (bus != null) {
                            bus.post(deleteEvent);
                        }
                        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(msg.getId(), msg);
                        bus = EventService.getInstance().eventBus;
                        if (bus != null) {
                            bus.post(updateEvent);
                        }
                    }
                    ChatManager.getInstance().setReloadChatList(true);
                    Utils.logChat(TAG + " processReply remove temp message " + mMessages.get(i).toString());
                    // The temporary row is removed by its old id, then msg is inserted under the
                    // server id.
                    OttRepository.getInstance().getMessageDataSource().removeMessage(mMessages.get(i).getId());
                    Utils.logChat(TAG + " processReply insert new message " + msg.toString());
                    OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                }
            }
            // chat holds the last lookup made in the loop, so this step is skipped if that lookup
            // returned null; otherwise read markers run from the last seen id up to lastMessageId.
            if (chat != null && lastMessageId != null) {
                if (chat.getUnReadCount() > 0)
                    ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), lastMessageId);
            }
            // Posted even when every entry had status 0 and nothing was swapped.
            UploadMessageMultiCompleteEvent completeEvent = new UploadMessageMultiCompleteEvent(listUpload);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(completeEvent);
            }
            msgId = -7505;
        } else {
            AppLog.tagApp().e(TAG + " UploadMessageMulti has not Extension");
            msgId = R.string.system_error;
            Utils.logChat(TAG + " processReply not hasExtension");
            UploadMultiErrorEvent errorEvent = new UploadMultiErrorEvent(mMessages);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(errorEvent);
            }
        }
        Message2 messageEvent = new Message2(msgId);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(messageEvent);
        }
    }
    public UploadMessageMultiOperation(ArrayList<Message> messages,
                                          final String filePath) {
        // The File passed to the base class is the single upload payload for the whole batch.
        super(191, CommMessage.UploadMultiMedia.iD, new File(filePath));
        mMessages = messages;
        priority = 0;
    }

    @Override
    public void timeOut() {
        // Each message in the batch is marked MSG_SEND_ERROR, stored and refreshed, in list order.
        for (int i = 0; i < mMessages.size(); i++) {
            Message msg = mMessages.get(i);
            msg.setStatus(Message.Status.MSG_SEND_ERROR);
            OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
            UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(msg.getId(), msg);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(updateEvent);
            }
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(TAG + " Build Request UploadMessageMulti");
        CommMessage.UploadMultiMedia.Request.Builder request = CommMessage.UploadMultiMedia.Request.newBuilder();
        final String userId                         = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        final String sessionB64Id                   = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        final HashMap<String, String> params        = new HashMap<>();
        params.put("uid", userId);
        params.put("sid", sessionB64Id);
        this.setParams(params);
        ArrayList<CommModel.Message> msgList = new ArrayList<>();
        for (Message message : mMessages) {
            final CommModel.Message.Builder pb = CommModel.Message.newBuilder();
            pb.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
            // Each message's own type value is sent, where the single-file operations send a fixed
            // type.
            pb.setType(message.getType().getValue());
            pb.setChatId(Base64Util.parseBase64(message.getChatId()));

            pb.setTime(message.getTime());
            final CommModel.Member.Builder pbSender = CommModel.Member.newBuilder();
            pbSender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
            // A null name becomes an empty string because protobuf setters reject null, while the
            // avatar is passed through unchecked.
            pbSender.setName(message.getSender().getName() != null ? message.getSender().getName() : "");
            pbSender.setAvatar(message.getSender().getAvatar());
            pb.setSender(pbSender.build());
            pb.setSmsout(0);
            pb.setState(0);
            pb.setData(message.getDataWithByteString());
            msgList.add(pb.build());
        }
        // All messages go in one request, in mMessages order, which processReply relies on the
        // reply to keep.
        request.addAllListMessage(msgList);
        MessageLite proto = request.build();
        Utils.logChat(TAG + " buildRequest msgList size " + mMessages.size());
        AppLog.tagApp().e(TAG + " buildRequest: msgList size " + mMessages.size());

        return proto.toByteArray();
    }
}
