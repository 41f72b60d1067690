/*
 * Sends an edit of an existing chat message over the TCP operation framework and applies the
 * server's answer locally. The constructor stores the edited Message. buildRequest turns its ids,
 * sender, mentioned members and payload into an EditMessage protobuf request. processReply reloads
 * the stored message by the id in the reply, overwrites its data and fields, saves it and posts
 * view events. The message field is read by both buildRequest and timeOut, so it has to be set
 * before either runs. Every reply path ends by posting a Message2 toast event, except a found
 * message whose reply has no data.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;
import app.download.Base64Util;
import com.google.gson.Gson;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class EditMessageOperation extends TCPOperation {
    public final String TAG = "EditMessageOperation";
    /**
     * Message being edited; buildRequest reads it to fill the request and timeOut marks it failed
     * and saves it.
     */
    public Message message = null;

    public EditMessageOperation(Message message) {
        // Hands the base class a fixed code together with the EditMessage extension identifier,
        // the same identifier processReply later reads from the reply.
        super(178, CommMessage.EditMessage.iD);
        this.message = message;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // This local int hides the message field; it starts as the generic system-error string
        // resource and becomes -7505 on the branches that set it, and the final Message2 event
        // carries it.
        int message = R.string.system_error;
        String detailMsg = "";
        // A reply without a type is only logged at debug level and keeps the system-error value
        // for the toast.
        if (!reply.hasType()) {
            detailMsg = "EditMessage has not type";
            AppLog.tagApp().d(detailMsg);

        } else if (reply.getType() != 0) {
            // A non-zero type is logged as an error and the toast value becomes -7505.
            detailMsg = "EditMessage type: " + reply.getType();
            AppLog.tagApp().detailError(detailMsg);
            message = -7505;
        } else {

            // Even with type 0 the EditMessage extension must be present; without it only the
            // system-error toast is posted.
            if (!reply.hasExtension(CommMessage.EditMessage.iD)) {
                detailMsg = "EditMessage has not Extension";
                AppLog.tagApp().detailError(detailMsg);
            } else {
                AppLog.tagApp().detailDebug("Process reply: EditMessage");
                CommMessage.EditMessage.Reply replyData = reply.getExtension(CommMessage.EditMessage.iD);

                // Reply ids arrive as hex while local storage keys are Base64, so the id is
                // converted before the lookup; a miss leads only to a log entry.
                Message msg = OttRepository.getInstance().getMessageDataSource().getMessage(Base64Util.hexToBase64(replyData.getMessageId()));
                if (msg != null) {

                    // The edited state is set in memory first and is only persisted by
                    // insertMessage further down.
                    msg.setState(Message.State.EDITED);


                    // Without data the method returns at once: nothing is saved, no view event is
                    // posted and no toast event is sent.
                    if (replyData.hasData()) {
                        msg.setData(replyData.getData());
                    } else {
                        AppLog.tagApp().detailError("NULL DATA EDIT");
                        return;
                    }

                    // Runs after setData, passing the stored entity and the reply's embedded
                    // message to MessageList.copy.
                    MessageList.copy(msg, replyData.getMessage());

                    Gson gson = new Gson();
                    Log.e("EditMessageOperation", "processReply: insertMessage " + gson.toJson(msg.getData()));
                    Log.e("EditMessageOperation", "processReply: insertMessage  getMentionedMember" + gson.toJson(msg.getMentionedMember()));
                    // update message ở local
                    OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
                    // Thông báo cho app load lại message
                    EventService eventService = EventService.getInstance();
                    // The event carries both the id and the updated entity so message views can
                    // refresh; posting is skipped while the event bus does not exist.
                    UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(msg.getId(), msg);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(messageViewEvent);
                    }

                    // Update tin nhắn cuối của chat nếu tin nhắn edit là lastmessage
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(replyData.getChatId()));
                    if (chat != null) {
                        // The chat is touched only when the edited message is its last message, so
                        // chat list previews show the new content.
                        if (chat.getLastMessage().getId().equals(msg.getId())) {
                            chat.setLastMessage(msg);
                            // Thông báo cho UI list binding last message
                            EventService chatEventService = EventService.getInstance();
                            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                            EventBus chatEventBus = chatEventService.eventBus;
                            if (chatEventBus != null) {
                                chatEventBus.post(chatViewEvent);
                            }
                            // Saved after the chat event is posted; both use the same updated Chat
                            // object.
                            OttRepository.getInstance().getChatDataSource().insert(chat);
                        }
                    }

                } else {
                    AppLog.tagApp().detailError("MSG DB NULL");
                }
                // Whether the lookup found the message or not, the toast value becomes -7505, the
                // same value the non-zero type branch uses.
                message = -7505;

            }
        }
        Message2 toastEvent = new Message2(message);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(toastEvent);
        }
    }

    @Override
    public byte[] buildRequest() {
        StringBuilder apiSb = new StringBuilder();
        apiSb.append("Build Request: ").append("EditMessage ");
        AppLog.tagApp().e(apiSb.toString());
        CommMessage.EditMessage.Request.Builder request = CommMessage.EditMessage.Request.newBuilder();
        // Without a message there is nothing to send, and null is returned instead of request
        // bytes.
        if (message == null) {
            AppLog.tagApp().e("Build Request: message == null ");
            return null;
        }
        // Local ids are Base64 strings and are decoded to raw bytes for the protobuf fields.
        request.setChatId(Base64Util.parseBase64(message.getChatId()));
        request.setMessageId(Base64Util.parseBase64(message.getId()));

        // Request-level data is set only when present.
        if (message.getDataWithByteString() != null) {
            request.setData(message.getDataWithByteString());
        }

        Message mess = this.message;
        // Build Message
        CommModel.Message.Builder messbuilder = CommModel.Message.newBuilder();
        // Avatar and name fall back to empty strings because protobuf setters reject null.
        CommModel.Member.Builder sender = CommModel.Member.newBuilder();
        sender.setMemberId(Base64Util.parseBase64(message.getSender().getId()));
        if (message.getSender().getAvatar() == null) {
            sender.setAvatar("");
        } else {
            sender.setAvatar(message.getSender().getAvatar());
        }
        if (message.getSender().getName() != null) {
            sender.setName(message.getSender().getName());
        } else {
            sender.setName("");
        }
        AppLog.tagApp().detailDebug("Build Message Avatar: " + message.getSender().getAvatar());
        messbuilder.setMessageId(Base64Util.parseBase64(String.valueOf(mess.getId()))); // set lại message id của mess cũ
        messbuilder.setChatId(Base64Util.parseBase64(mess.getChatId()));
        messbuilder.setSender(sender.build());
        messbuilder.setTime(mess.getTime());
        messbuilder.setType(mess.getType().getValue());
        // Smsout and state are always sent as zero, while time and type are copied from the
        // original message.
        messbuilder.setSmsout(0);
        messbuilder.setState(0);
        // Each mentioned member is converted inside its own try, so one that throws (for example a
        // null name or phone, which the setters reject) is skipped and the others are still added.
        if (message.getMentionedMember() != null && message.getMentionedMember().size() > 0) {
            for (int i = 0; i < message.getMentionedMember().size(); i++) {
                try {
                    Member membber = message.getMentionedMember().get(i);
                    CommModel.Member.Builder member = CommModel.Member.newBuilder();

                    member.setMemberId(Base64Util.parseBase64(membber.getId()));
                    member.setName(membber.getName());
                    if (membber.getAvatar() != null)
                        member.setAvatar(membber.getAvatar());


                    member.setLastSeen(membber.getLastSeen());
                    member.setTel(membber.getTel());
                    member.setTelco(membber.getTelco());
                    if (membber.getUserName() != null)
                        member.setUserName(membber.getUserName());
                    else {
                        // With no user name known, the display name is sent in its place.
                        member.setUserName(membber.getName());
                    }

                    messbuilder.addMentionedMember(member);
                    Log.e(TAG, " name: " + member.getName() + " tel " + member.getTel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The embedded message must carry data; if it is missing, the whole request is dropped
        // with null after the mention loop has already run.
        if (mess.getDataWithByteString() == null) {
            AppLog.tagApp().detailError("Data Bytestring null: " + mess.getType().name());
            return null;
        }
        messbuilder.setData(mess.getDataWithByteString());
        request.setMessage(messbuilder.build());

        CommMessage.EditMessage.Request requ = request.build();

        Log.e(TAG, " isInitialized " + requ.isInitialized() + " request " + requ.toString());
        // Serialized bytes are what the TCP layer sends.
        return requ.toByteArray();

    }

    @Override
    public void timeOut() {
        AppLog.tagApp().detailDebug("Time out: EditMessage");
        // On timeout the same Message object is marked as a send error and written back to local
        // storage, so the failure survives a reload.
        message.setStatus(Message.Status.MSG_SEND_ERROR);

        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
    }
}
