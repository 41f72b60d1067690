/*
 * Sends a message through the same TCP SendMessage request as SendMessageOperation, but hands the
 * outcome to a callback instead of updating storage and chat state. buildRequest serializes the
 * held message with an empty chat id and no mentions. processReply turns the reply into an
 * OttMessageResponse for the callback. timeOut marks the message as failed, stores it through
 * SqlDatabaseManager and posts a view update.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import app.download.Base64Util;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.api.OttMessageResponse;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class SendMessageOttOperation extends TCPOperation {

    public String TAG = SendMessageOttOperation.class.getName();
    /**
     * Message to send. Unlike SendMessageOperation, processReply leaves this instance unchanged
     * and returns a fresh Message built from the reply.
     */
    public Message message = null;
    public String tel;

    public SendMessageOttOperation(Message message) {
        super(173, CommMessage.SendMessage.iD);
        this.message = message;
    }

    public SendMessageOttOperation(Message message, String tel) {
        super(173, CommMessage.SendMessage.iD);
        this.message = message;
        this.tel = tel;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(TAG + "Build Request");

        CommMessage.SendMessage.Request.Builder request = CommMessage.SendMessage.Request.newBuilder();
        if(message == null){
            return null;
        }
        CommModel.Message.Builder msg = CommModel.Message.newBuilder();

        CommModel.Member.Builder from = CommModel.Member.newBuilder();
        from.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        if (message.getSender().getAvatar() == null) {
            from.setAvatar("");
        } else {
            from.setAvatar(message.getSender().getAvatar());
        }
        if (message.getSender().getName() != null)
            from.setName(message.getSender().getName());
        else
            from.setName("");

        AppLog.tagApp().e(TAG + "Build Message Avatar: " + message.getSender().getAvatar());
        msg.setMessageId(ByteString.copyFromUtf8(String.valueOf(message.getId())));
        // The chat id is always empty here, and mentioned members are never copied, whatever the
        // message holds.
        msg.setChatId(ByteString.copyFromUtf8(""));
        msg.setSender(from.build());
        msg.setTime(message.getTime());
        // The type is sent as the enum ordinal, so reordering the Message.Type constants changes
        // the value sent in the request.
        msg.setType(message.getType().ordinal());
        msg.setSmsout(0);
        msg.setState(0);

        if (message.getDataWithByteString() == null) {
            AppLog.tagApp().e(TAG + " Data Bytestring null: " + message.getType().name());
            return null;
        }

        msg.setData(message.getDataWithByteString());

        request.setMessage(msg.build());

        // tel is set here, empty when unset, since protobuf setters throw on null and the
        // single-argument constructor leaves it unset.
        if (tel != null)
            request.setTel(tel);
        else
            request.setTel("");

        ChatManager.getInstance().setReloadChatList(true);

        MessageLite protoMessage = request.build();

        return protoMessage.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        if (callback != null) {
            if (!reply.hasType() || reply.getType() != 0) {
                if (!reply.hasType()) {
                    callback.onResponse(new OttMessageResponse(false, 100, null));
                } else {
                    AppLog.tagApp().detailError(TAG + "  type: " + reply.getType());
                    callback.onResponse(new OttMessageResponse(false, reply.getType(), null));
                }
            } else {
                if (reply.hasExtension(CommMessage.SendMessage.iD)) {
                    AppLog.tagApp().e(TAG + "Process reply: message.getId() = " + message.getId());

                    CommMessage.SendMessage.Reply extra = reply.getExtension(CommMessage.SendMessage.iD);

                    // On success the callback receives a new Message whose id is the Base64 of the
                    // server id. Its remaining fields are copied from the returned message by
                    // MessageList.copy.
                    Message newMessage = new Message(Base64Util.encodeBase64Object(extra.getMessage().getMessageId()));
                    MessageList.copy(newMessage, extra.getMessage());

                    callback.onResponse(new OttMessageResponse(true, 0, newMessage));
                } else {
                    AppLog.tagApp().detailError(TAG + " has not Extension");
                    callback.onResponse(new OttMessageResponse(false, reply.getType(), null));
                }
            }
        }
    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailDebug("Time out: SendMessage");
        message.setStatus(Message.Status.MSG_SEND_ERROR);
        SqlDatabaseManager.getInstance().insertMessage(message);
        UpdateMessageViewEvent updateEvent = new UpdateMessageViewEvent(message.getId(), message);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(updateEvent);
        }
    }
}
