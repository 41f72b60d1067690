/*
 * Turns an incoming typing notice into a TypingEvent for the open chat. execute needs the chat id,
 * user id and user name; if any one is missing, it posts a system-error Message2. Both ids arrive
 * as hex and are converted to Base64 before the chat and contact lookups in OttRepository. A
 * TypingEvent is posted only for a known chat that ChatManager reports as active. Separately, a
 * known contact with a non-zero active time is marked online through ContactManager when the chat
 * is not online.
 */
package vn.briveren.ott.operation.receive;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.TypingEvent;

public class ReceiveTypingOperation extends ReceiveOperation {
    public static final String TAG = "ReceiveTypingOperation";

    public ReceiveTypingOperation(byte[] buffer) {
        super(buffer, CommMessage.ReceiveTyping.rECEIVETYPING);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMessage.ReceiveTyping.rECEIVETYPING)) {
            AppLog.tagApp().d("ReceiveTyping had no extension");
            return null;
        }
        CommMessage.ReceiveTyping receiveTyping = getReceive()
                .getExtension(CommMessage.ReceiveTyping.rECEIVETYPING);
        // Unlike the lease handlers, this branch posts the error without logging it first.
        if (!receiveTyping.hasChatId() || !receiveTyping.hasUserId() ||
                !receiveTyping.hasUserName()) {
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        // Both lookups use the Base64 form of the hex ids, so the raw ids from the message are
        // never used as keys.
        String chatId = Base64Util.hexToBase64(receiveTyping.getChatId());
        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(chatId);

        String userId = Base64Util.hexToBase64(receiveTyping.getUserId());
        Contact contact = OttRepository.getInstance().getContactDataSource().getContact(userId);
        if (chat != null) {
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                // An unknown sender still gets a typing indicator: a new Contact carrying the
                // message's user name is built just for the event.
                if (contact == null) {
                    contact = new Contact();
                    contact.setName(receiveTyping.getUserName());
                }
                EventService eventService = EventService.getInstance();
                TypingEvent e = new TypingEvent(chat, contact);
                if (eventService.eventBus != null)
                    eventService.eventBus.post(e);
            }

            // This runs whether or not the chat is active. It needs a non-null contact with a
            // non-zero active time, on a chat whose online flag is false.
            if (contact != null && contact.getActiveTime() != 0 && !chat.getOnline()){
                ContactManager.getInstance().updateContactOnline(contact);
            }
        }
        AppLog.tagApp().d("Receive: ReceiveTyping");
        return null;
    }
}
