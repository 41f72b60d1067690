/*
 * Sends a quoted chat message over TCP and reconciles the local temporary copy with the server's
 * answer. buildRequest turns the held message into a SendMessage protobuf request. processReply
 * handles a success reply that carries the SendMessage extension: it builds the server's version
 * of the message, updates the chat's last message and read range, posts view events and swaps the
 * stored temporary message for the server copy. Each reply path ends by posting a Message2 result
 * code when the event bus exists. timeOut instead stores the held message as failed, and the
 * message field is the state shared by all three callbacks.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import com.google.protobuf.ByteString;

import app.core.service.EventService;
import app.download.Base64Util;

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
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

public class SendQuoteMessageOperation extends TCPOperation {

    public static final String TAG = "SendQuoteMessageOperati";
    /**
     * The locally created message being sent. Its id keys the temporary copy that processReply
     * removes from storage and views, and timeOut stores it with an error status.
     */
    public Message message;

    public SendQuoteMessageOperation(Message msg) {
        // Passes 173 and the SendMessage extension id to TCPOperation, and processReply reads the
        // reply through that same extension.
        super(173, CommMessage.SendMessage.iD);
        message = msg;
    }

    @Override
    public byte[] buildRequest() {
        Utils.logCall("SendQuoteMessageOperation buildRequest");
        AppLog.tagApp().d("Build Request: SendMessage ");
        CommMessage.SendMessage.Request.Builder sendMessage = CommMessage.SendMessage.Request.newBuilder();

        // With no message, no request bytes are produced. The builder created above is simply
        // dropped.
        if (message == null) {
            Utils.logCall("SendQuoteMessageOperation buildRequest message == null");
            return null;
        }

            AppLog.tagApp().e(TAG + " Build Request ");
            CommModel.Message.Builder messageRequest = CommModel.Message.newBuilder();

            CommModel.Member.Builder sender = CommModel.Member.newBuilder();
            // Member ids are Base64 strings locally and are decoded to bytes for the wire. The
            // avatar falls back to an empty string because protobuf setters throw on null, but the
            // name has no such guard.
            sender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
            sender.setAvatar(message.getSender().getAvatar() == null ? "" : message.getSender().getAvatar());
            sender.setName(message.getSender().getName());
            //set message info

            messageRequest.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
            // The chat id is decoded from Base64 like the sender id, whereas the message id above
            // is sent as the UTF-8 text of the local id.
            messageRequest.setChatId(Base64Util.parseBase64(message.getChatId()));
            messageRequest.setSender(sender.build());
            messageRequest.setTime(message.getTime());
            messageRequest.setType(message.getType().getValue());
            // A new outgoing message is always sent with smsout and state set to 0.
            messageRequest.setSmsout(0);
            messageRequest.setState(0);
            // Without payload bytes the request is abandoned with null instead of sending an empty
            // message. The type name is logged to show which kind of message lacked data.
            if (message.getDataWithByteString() == null) {
                AppLog.tagApp().detailError("Data Bytestring null: " + message.getType().name());
                return null;
            }
            messageRequest.setData(message.getDataWithByteString());
            sendMessage.setMessage(messageRequest.build());

            CommMessage.SendMessage.Request sendMessageRequest = sendMessage.build();
            AppLog.tagApp().e("SendQuoteMessageOperati  send request: " + sendMessageRequest.toString());
            Utils.logCall("SendQuoteMessageOperation buildRequest getChatId = " + message.getChatId() + ", message getId = " + message.getId());

        return sendMessageRequest.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        // The default -7505 is kept both for a success reply and for a non-zero reply type. Only a
        // missing type or a missing extension switches the code to the system_error string
        // resource.
        int resultCode = -7505;
        if (rep.hasType()) {
            // Thành công
            if (rep.getType() == 0) {
                if (rep.hasExtension(CommMessage.SendMessage.iD)) {
                    Utils.logCall("SendQuoteMessageOperation processReply OK");
                    AppLog.tagApp().d("Process reply: SendMessage");
                    AppLog.tagApp().e(TAG + "  Process reply: SendQuoteMessage");
                    CommMessage.SendMessage.Reply sendMessageReply = rep.getExtension(CommMessage.SendMessage.iD);

                    // set cac truong cua message tu ban tin server tra ve

                    // from tương ứng id thì to sẽ là sendMessageReply.getMessage().getMessageId()

                    ChatManager.getInstance().setMessageSending(message.getId(), Base64Util.hexToBase64(sendMessageReply.getMessage().getMessageId()));

                    // The server returns a hex message id, which is converted to the Base64 form
                    // used locally. The new message takes that id, and MessageList.copy is given
                    // the reply message to fill in the rest.
                    Message messageRes = new Message(Base64Util.hexToBase64(sendMessageReply.getMessage().getMessageId()));
                    MessageList.copy(messageRes, sendMessageReply.getMessage());
                    // The chat is found by the reply's chat id, converted from hex to Base64 in
                    // the same way.
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(sendMessageReply.getMessage().getChatId()));
                    if (chat != null) {
                        // chat view
                        if (chat.getUnReadCount() > 0) {
                            // When the chat has unread messages, the range from the last seen
                            // message up to the newly sent one is marked read.
                            ChatManager.getInstance().markReadFromto(chat.getId(), chat.getLastSeenMessageId(), messageRes
                                    .getId());
                        }
                        // The chat view is notified of the new last message before the updated
                        // chat is written back to storage.
                        chat.setLastMessage(messageRes);
                        // update view

                        EventBus chatBus = EventService.getInstance().eventBus;
                        if (chatBus != null) {
                            chatBus.post(new UpdateChatViewEvent(chat.getId(), chat));
                        }
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                    }
                    // message view

                    if (ChatManager.getInstance().active()
                            && ChatManager.getInstance().isActiveChat(message.getChatId())) {
                        // update chat
                        ChatManager.getInstance().setChat(chat);
                        // delete

                        EventBus deleteBus = EventService.getInstance().eventBus;
                        if (deleteBus != null) {
                            // The temporary row in the open chat view is removed by its local id,
                            // and then the server version is posted under the server id.
                            deleteBus.post(new DeleteMessageTempViewEvent(message.getId()));
                        }
                        // update

                        EventBus updateBus = EventService.getInstance().eventBus;
                        if (updateBus != null) {
                            updateBus.post(new UpdateMessageViewEvent(messageRes.getId(), messageRes, true));
                        }
                    }
                    // The chat list is flagged for reload even when the chat was not found. After
                    // that, the stored temporary message is removed by its local id before the
                    // server copy is inserted.
                    ChatManager.getInstance().setReloadChatList(true);

                    // xóa message tạm

                    OttRepository.getInstance().getMessageDataSource().removeMessage(message.getId());
                    // add message real

                        OttRepository.getInstance().getMessageDataSource().insertMessage(messageRes);

                } else {
                    resultCode = R.string.system_error;
                    Utils.logCall("SendQuoteMessageOperation processReply SendMessage has not Extension");
                    AppLog.tagApp().detailError("SendMessage has not Extension");
                }
            }
            // lỗi
            else {

                // A non-zero reply type leaves the result code at -7505 and only logs the type.
                Utils.logCall("SendQuoteMessageOperation processReply Error type = " + rep.getType());
                AppLog.tagApp().detailError("SendMessage type: " + rep.getType());

                resultCode = -7505;

            }
        } else {
            resultCode = R.string.system_error;
            Utils.logCall("SendQuoteMessageOperation processReply SendMessage has not type");
            AppLog.tagApp().detailError("SendMessage has not type");
        }

        // Reached after every branch, so subscribers get one Message2 per reply: -7505 or the
        // system_error resource id.
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(new Message2(resultCode));
        }

    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailError("SendQuoteMessageOperation Time out: SendMessage");
        // On timeout, the held message is stored with MSG_SEND_ERROR and its view row is
        // refreshed. Unlike processReply, no Message2 result is posted here.
        message.setStatus(Message.Status.MSG_SEND_ERROR);
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
        // post view
        EventBus bus = EventService.getInstance().eventBus;
        if (bus != null) {
            bus.post(new UpdateMessageViewEvent(message.getId(), message));
        }
    }

}
