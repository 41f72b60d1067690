/*
 * Sends a locally created contact message to the server and, on success, replaces the temporary
 * local copy with the server's version. buildRequest turns the message into a protobuf request:
 * the sender, the local id as text bytes, the decoded chat id, the time, the type and the data
 * bytes. It returns null when the message or its data is missing. processReply links the temporary
 * id to the server id in ChatManager and updates the chat's last message and read range. It posts
 * chat and message-list events, swaps the stored message and finally posts a toast.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.util.AppHelper;
import app.download.Base64Util;
import app.model.Message2;
import app.core.service.EventService;
import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.utils.Utils;

public class SendContactOperation extends TCPOperation {
    public static final String TAG = "SendContactOperation";

    public Message message = null;

    public SendContactOperation(Message message) {
        super(173, CommMessage.SendMessage.iD);
        this.message = message;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // The toast stays system_error when the reply has no type, or has type 0 but no extension.
        // It becomes -7505 on success and on any non-zero reply type.
        int mssg = R.string.system_error;
        AppLog.tagApp().detailDebug("Process ContactMessage reply");
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMessage.SendMessage.iD)) {
                    AppLog.tagApp().detailInfo("Process ContactMessage reply ok");
                    CommMessage.SendMessage.Reply repMessage = reply.getExtension(CommMessage.SendMessage.iD);

                    // This records that the temporary local id now corresponds to the
                    // server-assigned id, encoded to base64.
                    ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.encodeBase64Object(repMessage.getMessage().getMessageId()));


                    Message msg = new Message(Base64Util.encodeBase64Object(repMessage.getMessage().getMessageId()));
                    MessageList.copy(msg, repMessage.getMessage());

                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(repMessage.getMessage().getChatId()));
                    if (chat != null) {
                        // With unread messages, the range from the last seen message up to the new
                        // message is marked read. Otherwise the read state is left alone.
                        if (chat.getUnReadCount() > 0) {
                            ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), msg.getId());
                        }
                        // The chat view event is posted before the updated chat is saved.
                        chat.setLastMessage(msg);
                        EventService chatEventService = EventService.getInstance();
                        UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                        EventBus chatEventBus = chatEventService.eventBus;
                        if (chatEventBus != null) {
                            chatEventBus.post(updateChatViewEvent);
                        }
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                    }

                    // The map is keyed by the temporary id and holds the server's copy, so the
                    // list event pairs the old entry with its replacement.
                    Map<String, Message> listMsg = new HashMap<>();
                    listMsg.put(message.getId(), msg);

                    if (chat!=null) {
                        // The list event goes out only when the chat was found, ChatManager is
                        // active, and this chat is the active one.
                        if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                            EventService listEventService = EventService.getInstance();
                            UpdateMessageListViewEvent updateMessageListViewEvent = new UpdateMessageListViewEvent(listMsg);
                            EventBus listEventBus = listEventService.eventBus;
                            if (listEventBus != null) {
                                listEventBus.post(updateMessageListViewEvent);
                            }
                        }
                    }

                    ChatManager.getInstance().setReloadChatList(true);
                    Utils.logChat("SendContactOperation processReply remove temp message " + message.toString());
                    // The temporary message is removed before the server's copy is inserted, so
                    // the store does not hold both for this send.
                    OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
                    Utils.logChat("SendContactOperation processReply insert new message " + msg.toString());
                    OttRepository.getInstance().getMessageDataSource().insertMessage(msg);

                    mssg = -7505;
                } else {
                    AppLog.tagApp().detailError("ContactMessage has not Extension");
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("ContactMessage type: ")).toString());
                mssg = -7505;
            }
        } else {
            AppLog.tagApp().detailError("ContactMessage has not type");
        }
        Message2 toastEvent = new Message2(mssg);
        EventBus toastEventBus = EventService.getInstance().eventBus;
        if (toastEventBus != null) {
            toastEventBus.post(toastEvent);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build ContactMessage Request");
        CommMessage.SendMessage.Request.Builder builder = CommMessage.SendMessage.Request.newBuilder();

        // A null message yields no request at all.
        if (message == null) return null;

        CommModel.Message.Builder messageChat = CommModel.Message.newBuilder();
        CommModel.Member.Builder sender = CommModel.Member.newBuilder();
        sender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        // A null avatar is sent as an empty string.
        sender.setAvatar(message.getSender().getAvatar() == null ? "" : message.getSender().getAvatar());
        AppLog.tagApp().detailDebug("Build ContactMessage Request: " + message.getSender().getAvatar());
        sender.setName(message.getSender().getName());
        // The local id is sent as the UTF-8 bytes of its text. The sender and chat ids are instead
        // base64-decoded.
        messageChat.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));

        messageChat.setChatId(Base64Util.parseBase64(message.getChatId()));
        messageChat.setSender(sender.build());
        messageChat.setTime(message.getTime());
        messageChat.setType(message.getType().getValue());
        // Smsout and state are always sent as 0, whatever the local message holds.
        messageChat.setSmsout(0);
        messageChat.setState(0);


        // Without a data byte string the request is abandoned and the message type's name is
        // logged.
        if (message.getDataWithByteString() == null) {
            AppLog.tagApp().detailError(AppHelper.newBuilderFromString("Data Bytestring null: ").append(message.getType().name()).toString());
            return null;
        } else {
            messageChat.setData(message.getDataWithByteString());
        }
        builder.setMessage(messageChat.build());
        return builder.build().toByteArray();
    }
}
