/*
 * Applies a chat's new SMS auto mode. execute reads the ReceiveUpdateSmsMode extension and finds
 * the chat by its id converted from hex to Base64. It sets the auto mode on that chat and hands
 * the chat to ChatManager when that chat is the active one. It then posts an UpdateChatViewEvent
 * followed by an UpdateSmsModeEvent carrying the new mode. A missing message, a missing extension
 * or an unknown chat leaves everything unchanged.
 */
package vn.briveren.ott.operation.receive;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateSmsModeEvent;

public class ReceiveUpdateSmsModeOperation extends ReceiveOperation {

    public ReceiveUpdateSmsModeOperation(byte[] buffer) {
        super(buffer, CommChat.ReceiveUpdateSmsMode.rECEIVEUPDATESMSMODE);
    }

    @Override
    public <T> T execute() {
        // Among these handlers, only this one checks getReceive() for null before reading the
        // extension.
        if(getReceive() == null){
            AppLog.tagApp().detailError("CommChat.ReceiveUpdateSmsMode null");
            return null;
        }
        // A missing extension is logged but does not return early; control falls through to the
        // shared return null.
        if (!getReceive().hasExtension(CommChat.ReceiveUpdateSmsMode.rECEIVEUPDATESMSMODE)) {
            AppLog.tagApp().detailError("CommChat.ReceiveUpdateSmsMode had no extension");
        } else {
            AppLog.tagApp().d("Extension: ReceiveUpdateSmsMode");
            CommChat.ReceiveUpdateSmsMode receiveUpdateSms = getReceive().getExtension(CommChat.ReceiveUpdateSmsMode.rECEIVEUPDATESMSMODE);
            // The chat id is read without a has-check before the hex-to-Base64 conversion and
            // lookup.
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(receiveUpdateSms.getChatId()));
            if (chat != null) {
                // The mode is set on the object returned by the chat data source; no insert or
                // save call follows in this handler.
                chat.setAutoMode(receiveUpdateSms.getAutoMode());
                // ChatManager receives the updated chat only when it is active and showing this
                // chat; other chats rely on the events below.
                if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                    ChatManager.getInstance().setChat(chat);
                }

                //send event to update the chat view
                EventService eventService = EventService.getInstance();
                UpdateChatViewEvent event = new UpdateChatViewEvent(chat.getId(), chat);
                if (eventService.eventBus != null) {
                    eventService.eventBus.post(event);
                }

                //Update send mode sms o cac module
                EventService eventService1 = EventService.getInstance();
                // The view event is posted first and the mode event second, both on the same
                // EventService instance.
                UpdateSmsModeEvent sendModeEvent = new UpdateSmsModeEvent(receiveUpdateSms.getAutoMode());
                if (eventService1.eventBus != null) {
                    eventService1.eventBus.post(sendModeEvent);
                }
            }
        }
        return null;
    }
}
