/*
 * Reports to the server that one message in a chat was delivered. buildRequest sends both ids
 * decoded from Base64. On a type-0 reply, processReply marks the stored copy MSG_DELIVERED, saves
 * it and refreshes the message in the active chat's view. Every reply ends with a Message2 that
 * carries a result code.
 */
package vn.briveren.ott.operation.message;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class MarkDeliveredOperation extends TCPOperation{

    public String chatID;
    public String messageID;

    /**
     * 182 and the MarkDelivered extension id are handed to TCPOperation.
     */
    public MarkDeliveredOperation(String chatID, String messageID) {
        super(182 , CommMessage.MarkDelivered.iD);
        this.chatID = chatID;
        this.messageID = messageID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: MarkDelivered");
        CommMessage.MarkDelivered.Request.Builder req = CommMessage.MarkDelivered.Request.newBuilder();

        // The builder already exists at this point, but an empty chat or message id makes
        // buildRequest return null, so no request bytes are produced.
        if (TextUtils.isEmpty(chatID) || TextUtils.isEmpty(messageID)) return null;

        req.setChatId(Base64Util.parseBase64(chatID));
        req.setMessageId(Base64Util.parseBase64(messageID));

        return req.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: MarkDelivered");

        int errorResourceId;
        if (!reply.hasType()) {
            errorResourceId = R.string.system_error;
            AppLog.tagApp().d("MarkDelivered has not type");
        } else if (reply.getType() == 0) {

            // The lookup uses only messageID; chatID is used only in the request. If the message
            // is not stored locally, nothing is updated, yet success is still reported below.
            Message message = OttRepository.getInstance().getMessageDataSource().getMessage(messageID);
            if (message != null) {
                message.setStatus(Message.Status.MSG_DELIVERED);
                // Writes the changed status back through insertMessage, so the stored copy stays
                // in step with the object the view event carries.
                OttRepository.getInstance().getMessageDataSource().insertMessage(message);

                // update gui
                if (ChatManager.getInstance().isActiveChat(message.getChatId())) {
                    EventService eventService = EventService.getInstance();
                    UpdateMessageViewEvent event = new UpdateMessageViewEvent(message.getId(), message);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }

            }
            // Type 0 gives -7505 whether or not a local message was found.
            errorResourceId = -7505;
        } else {
            AppLog.tagApp().d("MarkDelivered type: " + reply.getType());
            // Non-zero types are turned into a resource id by replyGeneralErrorType from the base
            // class.
            errorResourceId = replyGeneralErrorType(reply.getType());
        }

        // Posted on all three branches, so exactly one Message2 follows each reply.
        Message2 result = new Message2(errorResourceId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(result);
        }


    }
}
