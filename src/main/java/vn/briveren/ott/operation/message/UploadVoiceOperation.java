/*
 * Uploads a voice message's file as a multipart HTTP request together with a protobuf description
 * of the pending local message, then reconciles local state with the server's reply. The
 * constructor keeps the pending message and the file. buildRequest attaches uid/sid parameters
 * from stored preferences and the current session and serializes the message fields. On a
 * successful reply, processReply maps the local id to the server id, deletes the file, and builds
 * a server-side copy of the message. It then updates the chat, refreshes the open chat view, and
 * swaps the placeholder in storage for that copy. Every reply ends with a Message2 event carrying
 * the result code.
 */
package vn.briveren.ott.operation.message;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Message2;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.text.StringUtils;

import org.apache.commons.io.FileUtils;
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

public class UploadVoiceOperation extends HTTPMultipartFileOperation {
    /**
     * Pending local message; its id keys the sending map, the temporary view and the stored
     * placeholder, all of which are replaced once the server answers.
     */
    public Message message;
    /**
     * Same path as the File handed to the superclass, kept separately so the upload can be deleted
     * after the server accepts it.
     */
    public File file;

    public UploadVoiceOperation(Message message, String path) {
        super(179, CommMessage.UploadVoice.iD, new File(path));
        this.message = message;
        file = new File(path);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request voice");

        CommMessage.UploadVoice.Request.Builder builder = CommMessage.UploadVoice.Request.newBuilder();

        // uid comes from the same USER_ID_KEY preference that AuthenticateOperation writes on
        // login; sid falls back to an empty string through orEmpty when the session has no id.
        String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        String sessionId = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sid", sessionId);

        setParams(params);
        CommModel.Message.Builder messageBuilder = CommModel.Message.newBuilder();
        // The local id is sent as the UTF-8 bytes of its decimal text, while the chat and sender
        // ids below are Base64-decoded into raw bytes.
        messageBuilder.setMessageId(com.google.protobuf.ByteString.copyFromUtf8(String.valueOf(message.getId())));
        messageBuilder.setType(message.getType().getValue());
        messageBuilder.setChatId(Base64Util.parseBase64(message.getChatId()));
        messageBuilder.setTime(message.getTime());


        CommModel.Member.Builder memBuilder = CommModel.Member.newBuilder();
        memBuilder.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        // A null name is replaced by an empty string because protobuf string setters reject null.
        String name = message.getSender().getName() != null ? message.getSender().getName() : "";
        memBuilder.setName(name);
        memBuilder.setAvatar(message.getSender().getAvatar());

        CommModel.Member mem = memBuilder.build();
        messageBuilder.setSender(mem);
        messageBuilder.setSmsout(0);

        messageBuilder.setState(0);
        messageBuilder.setData(message.getDataWithByteString());

        CommModel.Message msg = messageBuilder.build();

        builder.setMessage(msg);

        CommMessage.UploadVoice.Request req = builder.build();

        return req.toByteArray();
    }

    @Override
    public void timeOut() {

    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process Reply UploadVoice");
        int resultCode;
        // Every failure path ends in system_error: a missing type, a nonzero type, or type 0
        // without the UploadVoice extension. Only the full success path sets -7505.
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("UploadVoice has not type");
            resultCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply,
                    AppHelper.newBuilderFromString("UploadVoice type: ")));
            resultCode = R.string.system_error;
        } else {
            if (reply.hasExtension(CommMessage.UploadVoice.iD)) {
                AppLog.tagApp().d("UploadVoice done");
                CommMessage.UploadVoice.Reply extension = reply.getExtension(CommMessage.UploadVoice.iD);

                // Links the local id to the server-assigned id, re-encoded as Base64, before the
                // temporary data is removed further down.
                ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.encodeBase64Object(extension.getMessage().getMessageId()));
                FileUtils.deleteQuietly(file);

                // This local variable shadows the field. From here on, plain message is the server
                // copy and this.message is the pending local one.
                Message message = new Message(Base64Util.encodeBase64Object(extension.getMessage().getMessageId()));
                MessageList.copy(message, extension.getMessage());
                // The chat is looked up by the server's chat id. If it is not stored, the chat
                // update is skipped, but the message swap below still runs.
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(extension.getMessage().getChatId()));
                if (chat != null) {
                    // When the chat has unread messages, everything from the last seen message up
                    // to this new message is marked read.
                    if (chat.getUnReadCount() > 0)
                        ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), message.getId());
                    chat.setLastMessage(message);
                    EventService chatEventService = EventService.getInstance();
                    UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus chatBus = chatEventService.eventBus;
                    if (chatBus != null) {
                        chatBus.post(chatEvent);
                    }
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                }


                // View events go out only when the chat screen is active and showing this chat.
                // The placeholder is removed before the server copy is posted.
                if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(this.message.getChatId())) {
                    EventService deleteEventService = EventService.getInstance();
                    DeleteMessageTempViewEvent deleteEvent = new DeleteMessageTempViewEvent(this.message.getId());
                    EventBus deleteBus = deleteEventService.eventBus;
                    if (deleteBus != null) {
                        deleteBus.post(deleteEvent);
                    }
                    EventService updateEventService = EventService.getInstance();
                    UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(message.getId(), message, true);
                    EventBus updateBus = updateEventService.eventBus;
                    if (updateBus != null) {
                        updateBus.post(updateEvent);
                    }
                }

                // Remove and then insert, so storage ends with the server copy under its new id in
                // place of the placeholder. This runs whether or not the chat is open.
                OttRepository.getInstance().getMessageDataSource().removeMessage(this.message.getId());
                OttRepository.getInstance().getMessageDataSource().insertMessage(message);
                ChatManager.getInstance().setReloadChatList(true);
                // result code reported on success
                resultCode = -7505;
            } else {
                AppLog.tagApp().detailError("UploadVoice has not Extension");
                resultCode = R.string.system_error;
            }
        }

        // Posted on every reply, success or failure, so a subscriber always receives the outcome.
        Message2 resultEvent = new Message2(resultCode);
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(resultEvent);
        }
    }

}
