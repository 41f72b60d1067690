/*
 * Marks a stored message as delivered when the server reports its delivery. The chat and then the
 * message are looked up by ids converted from the payload bytes; if either is missing, or the
 * extension is absent, only a debug line is logged and nothing changes. A found message gets the
 * delivered status and is saved again, and an update event reaches the view only when its chat is
 * the active one.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class ReceiveDeliveredOperation extends ReceiveOperation {

    public ReceiveDeliveredOperation(byte[] data) {
        super(data, CommMessage.ReceiveDelivered.rECEIVEDELIVERED);
    }

    @Override
    public <T> T execute() {
        if (getReceive().hasExtension(CommMessage.ReceiveDelivered.rECEIVEDELIVERED)) {
            CommMessage.ReceiveDelivered receiveDelivered = getReceive().getExtension(CommMessage.ReceiveDelivered.rECEIVEDELIVERED);
            // Ids arrive as bytes and are converted into the string keys used by the chat and
            // message stores.
            String chatId = Base64Util.encodeBase64Object(receiveDelivered.getChatId());
            Chat localChat = OttRepository.getInstance().getChatDataSource().getChat(chatId);
            if (localChat != null) {
                String messageId = Base64Util.encodeBase64Object(receiveDelivered.getMessageId());
                // The message is looked up by its own id alone; the chat lookup only gates whether
                // this lookup happens.
                Message localMsg = OttRepository.getInstance().getMessageDataSource().getMessage(messageId);
                if (localMsg != null) {
                    localMsg.setStatus(Message.Status.MSG_DELIVERED);
                    // The changed status is persisted through insertMessage before any view is
                    // told, so a listener reading the store sees the delivered state.
                    OttRepository.getInstance().getMessageDataSource().insertMessage(localMsg);
                    if (ChatManager.getInstance().isActiveChat(localChat.getId())) {
                        // The event carries both the message id and the updated message, letting
                        // an open chat screen redraw that one entry.
                        UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(localMsg.getId(), localMsg);
                        EventBus eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(messageViewEvent);
                        }
                    }
                    // Logged only after a successful update, while each failed lookup logs its own
                    // distinct line.
                    AppLog.tagApp().d("Extension ReceiveDelivered");
                } else {
                    AppLog.tagApp().d("Extension ReceiveDelivered: NULL MSG");
                }
            } else {
                AppLog.tagApp().d("Extension ReceiveDelivered: NULL CHAT");
            }
        } else {
            AppLog.tagApp().d("ReceiveDelivered had no extension");
        }
        return null;
    }

}
