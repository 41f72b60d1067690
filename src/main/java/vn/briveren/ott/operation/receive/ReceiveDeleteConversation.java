/*
 * Handles a server notice that a conversation was deleted: the payload is read from the received
 * message, the matching local chat is looked up, and its messages and the chat record are removed
 * before the unread count is refreshed. Listeners are then told through the shared event bus, with
 * a chat view update, a contact list update when a contact was linked to the chat, a delete event
 * only for the open chat, and a closing API chat event. If the chat is not stored locally, nothing
 * is removed or posted.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.DeleteChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;

import app.core.service.EventService;

import app.download.Base64Util;

public class ReceiveDeleteConversation extends ReceiveOperation {

    public ReceiveDeleteConversation(byte[] data) {
        super(data, CommChat.ReceiveDeleteConversation.rECEIVEDELETECONVERSATION);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailInfo("ReceiveDeleteConversation");
        // The constructor names the expected extension, but a payload can still lack it; then only
        // an error is logged and no data or listener is touched.
        if (!getReceive().hasExtension(CommChat.ReceiveDeleteConversation.rECEIVEDELETECONVERSATION)) {
            AppLog.tagApp().detailError("CommChat.ReceiveChat had no ReceiveDeleteConversation");
        } else {
            CommChat.ReceiveDeleteConversation receiveDeleteConversation = getReceive().getExtension(CommChat.ReceiveDeleteConversation.rECEIVEDELETECONVERSATION);
            List<ByteString> arrayFake = new ArrayList<>();

            // The chat id arrives as raw bytes and is converted here into the string key that the
            // chat store is queried by.
            String id = Base64Util.encodeBase64Object(receiveDeleteConversation.getChatId());
            Chat localChat = OttRepository.getInstance().getChatDataSource().getChat(id);
            // An unknown chat ends processing early, so no event of any kind is posted for it.
            if (localChat == null)
                return null;
            // The list carries the raw chat id bytes, not the converted string, and is the only id
            // passed to the chat view event.
            arrayFake.add(receiveDeleteConversation.getChatId());
            // Messages and then the chat record are removed by the local chat id; the unread count
            // is recomputed only after both removals.
            OttRepository.getInstance().getMessageDataSource().removeMessageWitchChat(localChat.getId());
            OttRepository.getInstance().getChatDataSource().removeChat(localChat.getId());
            ChatManager.getInstance().updateUnreadCount();
            EventBus eventBus;
            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(arrayFake, null);
            // Each post first checks the bus, so when the event service has no bus the store
            // changes still happen but no listener is told.
            eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(chatViewEvent);
            }
            // The contact store is searched by the deleted chat's id; a contact linked to it has
            // its chat id set to an empty string and is written back with insertContact.
            Contact contactData = OttRepository.getInstance().getContactDataSource().getContactWithChatID(localChat.getId());
            if(contactData != null){
                contactData.setChatId("");
                OttRepository.getInstance().getContactDataSource().insertContact(contactData);
                // The update event takes a map keyed by contact id, here holding just the one
                // changed contact.
                Map<String, Contact> contactModelList = new HashMap<>();
                contactModelList.put(contactData.getId(), contactData);
                UpdateContactListViewEvent contactListViewEvent = new UpdateContactListViewEvent(contactModelList);
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(contactListViewEvent);
                }
            }
            // A delete event goes out only when this chat is the one currently active.
            if (ChatManager.getInstance().isActiveChat(localChat.getId())) {
                DeleteChatEvent deleteChatEvent = new DeleteChatEvent();
                eventBus = EventService.getInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(deleteChatEvent);
                }
            }
            // Posted for every locally known chat that was deleted, whether or not a contact or
            // active chat was involved.
            ApiChatEvent apiChatEvent = new ApiChatEvent();
            eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(apiChatEvent);
            }
        }
        return null;
    }
}
