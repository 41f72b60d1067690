/*
 * Applies a pushed contact change to local storage and broadcasts the result through the event
 * bus. execute reads the contact payload and looks up any stored contact by the Base64 form of its
 * id. It then switches on the message type. Add and update store the contact and remove deletes
 * it. The block variants store the contact and flag its linked chat blocked. The unblock variants
 * store the contact, except that type 6 removes the two user types named in its comment, and clear
 * the chat flag. The full-list type starts a fresh contact-list fetch. Two private helpers post
 * the list-refresh events used after add and update, and every path returns null.
 */
package vn.briveren.ott.operation.receive;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.contact.ListContactListOperation;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.BlockedContactEvent;
import vn.briveren.ott.pubsub.event.ReceiveUpdateContactEvent;
import vn.briveren.ott.pubsub.event.RemoveContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockedContactEvent;
import vn.briveren.ott.pubsub.event.UpdateChatBlockEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.utils.Utils;

public class ReceiveContactOperation extends ReceiveOperation {

    public ReceiveContactOperation(byte[] bytes) {
        super(bytes, CommContact.ReceiveContact.rECEIVECONTACT);
    }

    /**
     * Posts a contact-list view update with at most one entry: the contact keyed by its id, or an
     * empty map when the contact is blocked, so this call never adds a blocked contact to the list
     * view.
     */
    private void UpdateContactListView(vn.briveren.ott.model.Contact model) {
        Map<String, vn.briveren.ott.model.Contact> contacts = new HashMap<>();
        if (!model.getBlock()) {
            contacts.put(model.getId(), model);
        }
        // This helper, and the remove, block and unblock events below, use the shared EventService
        // instance, while the chat-view and API events use getInstance.
        EventService eventService = EventService.getSharedInstance();
        UpdateContactListViewEvent event = new UpdateContactListViewEvent(contacts);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * Refreshes the lists after a stored contact changes. It sets the chat manager's clear-message
     * flag, then posts a ReceiveUpdateContactEvent, an ApiContactEvent and an ApiChatEvent in that
     * order.
     */
    private void updateChatListView() {
        ChatManager.getInstance().setClearMessage(true);
        EventService updateContactService = EventService.getSharedInstance();
        ReceiveUpdateContactEvent updateContactEvent = new ReceiveUpdateContactEvent();
        EventBus updateContactBus = updateContactService.eventBus;
        if (updateContactBus != null) {
            updateContactBus.post(updateContactEvent);
        }
        EventService apiContactService = EventService.getInstance();
        ApiContactEvent apiContactEvent = new ApiContactEvent();
        EventBus apiContactBus = apiContactService.eventBus;
        if (apiContactBus != null) {
            apiContactBus.post(apiContactEvent);
        }
        EventService apiChatService = EventService.getInstance();
        ApiChatEvent apiChatEvent = new ApiChatEvent();
        EventBus apiChatBus = apiChatService.eventBus;
        if (apiChatBus != null) {
            apiChatBus.post(apiChatEvent);
        }
    }

    @Override
    public <T> T execute() {
        // A missing envelope or extension is logged and ignored before any payload field is read.
        if (getReceive() == null) {
            AppLog.tagApp().detailError("Has no ReceiveContact");
            return null;
        }
        if (!getReceive().hasExtension(CommContact.ReceiveContact.rECEIVECONTACT)) {
            AppLog.tagApp().detailError("Has no ReceiveContact");
            return null;
        }
        CommContact.ReceiveContact receiveContact = getReceive().getExtension(CommContact.ReceiveContact.rECEIVECONTACT);
        CommModel.Contact comContact = receiveContact.getContact();
        // The stored contact is found by the Base64 text of the payload's contact id. It is null
        // when the contact is not stored yet, and each case decides whether to create one or stop.
        vn.briveren.ott.model.Contact contact = OttRepository.getInstance().getContactDataSource().getContact(Base64Util.encodeBase64Object(comContact.getContactId()));

        Log.e("ReceiveContact", "UPDATE_VALUE UPDATE_VALUE getType = " + receiveContact.getType());
        // The numeric types are named only by the log labels in each case: 1 full list, 2 add, 3
        // update, 4 remove, 5 block, 6 unblock, 7 blocked, 8 unblocked. Any other value is logged
        // and dropped.
        switch (receiveContact.getType()) {
            case 2:
                AppLog.tagApp().detailInfo("ReceiveContact: ADD_VALUE");
                // An add for an unknown contact builds a new model from the raw id; a known
                // contact is refreshed in place.
                if (contact == null)
                    contact = new vn.briveren.ott.model.Contact(comContact.getContactId());
                // copy writes the payload's fields onto the model in memory; nothing reaches
                // storage until insertContact.
                vn.briveren.ott.model.ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                // The new or refreshed contact is stored before the views are told to refresh.
                OttRepository.getInstance().getContactDataSource().insertContact(contact);

                // After an add, the contact-list view receives the contact unless it is blocked,
                // and then the chat and contact lists are reloaded.
                UpdateContactListView(contact);
                updateChatListView();
                break;
            case 3:
                AppLog.tagApp().detailInfo("ReceiveContact: UPDATE_VALUE");
                Log.e("ReceiveContact", "UPDATE_VALUE UPDATE_VALUE getName = " + comContact.getName() + " type : " + comContact.getType());
                Utils.logCall("ReceiveContact getType: " + receiveContact.getType() + " name =  " + comContact.getName() + " contact type =  " + comContact.getType());
                // An update for a contact that is not stored is ignored: unlike add, no new model
                // is created.
                if (contact == null)
                    return null;

                // The payload is copied onto the existing model so that insertContact below
                // overwrites the stored row with the new values.
                ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }
                OttRepository.getInstance().getContactDataSource().insertContact(contact);

                UpdateContactListView(contact);
                updateChatListView();
                break;

            case 4:
                AppLog.tagApp().detailInfo("ReceiveContact: REMOVE_VALUE");
                // Removing an unknown contact does nothing, and no events are posted.
                if (contact == null)
                    return null;
                // copy runs before removeContact, so the id, chat id and phone values read from
                // the model reflect whatever copy wrote from the payload.
                ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                // removeContact takes the id, linked chat id and phone number. A
                // RemoveContactEvent naming the id follows, then the list refresh; no contact-list
                // view update is posted for a removal.
                OttRepository.getInstance().getContactDataSource().removeContact(contact.getId(), contact.getChatId(), contact.getTel());
                EventService removeService = EventService.getSharedInstance();
                RemoveContactEvent removeEvent = new RemoveContactEvent(contact.getId());
                EventBus removeBus = removeService.eventBus;
                if (removeBus != null) {
                    removeBus.post(removeEvent);
                }

                updateChatListView();
                break;
            case 5:
                AppLog.tagApp().detailInfo("ReceiveContact: BLOCK_VALUE");
                // Block creates a model for an unknown contact, so blocking someone not yet stored
                // still stores them when the database is available.
                if (contact == null)
                    contact = new vn.briveren.ott.model.Contact(comContact.getContactId());
                vn.briveren.ott.model.ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                // All storage writes here depend on the SQL database manager existing; without it
                // the error is logged and only the BlockContactEvent below is posted.
                if (null == SqlDatabaseManager.getInstance()) {
                    AppLog.tagApp().detailError("SqlDatabaseManager.getInstance null");
                } else {
                    OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    // A contact with no linked chat id has no chat to mark, so only the contact
                    // row is stored.
                    if (!TextUtils.isEmpty(contact.getChatId())) {
                        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                        if (null != chat) {
                            // The linked chat is flagged blocked and saved, and then a chat-view
                            // update is posted for it.
                            chat.setBlocked(true);
                            OttRepository.getInstance().getChatDataSource().insert(chat);
                            EventService chatViewService = EventService.getInstance();
                            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                            EventBus chatViewBus = chatViewService.eventBus;
                            if (chatViewBus != null) {
                                chatViewBus.post(chatViewEvent);
                            }

                            // The chat-block event is posted only when the chat manager is active
                            // and this chat is the one currently open.
                            if (ChatManager.getInstance().active()
                                    && ChatManager.getInstance().isActiveChat(chat.getId())) {
                                EventService chatBlockService = EventService.getInstance();
                                UpdateChatBlockEvent chatBlockEvent = new UpdateChatBlockEvent(chat.getId(), chat);
                                EventBus chatBlockBus = chatBlockService.eventBus;
                                if (chatBlockBus != null) {
                                    chatBlockBus.post(chatBlockEvent);
                                }
                            }
                        }
                    }
                }

                // BlockContactEvent carries the full contact and is posted on every block path,
                // including when storage was unavailable.
                EventService blockService = EventService.getSharedInstance();
                BlockContactEvent blockEvent = new BlockContactEvent(contact);
                EventBus blockBus = blockService.eventBus;
                if (blockBus != null) {
                    blockBus.post(blockEvent);
                }

                break;

            case 6:
                AppLog.tagApp().detailInfo("ReceiveContact: UNBLOCK_VALUE");
                // Unblock also creates a model for an unknown contact, so the steps below always
                // have one to read the type and chat id from.
                if (contact == null)
                    contact = new vn.briveren.ott.model.Contact(comContact.getContactId());
                ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                if (null == SqlDatabaseManager.getInstance()) {
                    AppLog.tagApp().detailError("SqlDatabaseManager.getInstance null");
                } else {

                    // NONE_VT_USER and VT_USER contacts are removed, any other type is stored
                    if (contact.getType() == Contact.Type.NONE_VT_USER
                            || contact.getType() == Contact.Type.VT_USER) {
                        OttRepository.getInstance().getContactDataSource().removeContact(contact.getId(), contact.getChatId(), contact.getTel());
                    } else {
                        OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    }

                    // The linked chat is unblocked even when the contact row was just removed,
                    // because the chat id is read from the in-memory model.
                    if (!TextUtils.isEmpty(contact.getChatId())) {
                        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                        if (null != chat) {
                            chat.setBlocked(false);
                            OttRepository.getInstance().getChatDataSource().insert(chat);
                            EventService chatViewService = EventService.getInstance();
                            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                            EventBus chatViewBus = chatViewService.eventBus;
                            if (chatViewBus != null) {
                                chatViewBus.post(chatViewEvent);
                            }

                            if (ChatManager.getInstance().active()
                                    && ChatManager.getInstance().isActiveChat(chat.getId())) {
                                EventService chatBlockService = EventService.getInstance();
                                UpdateChatBlockEvent chatBlockEvent = new UpdateChatBlockEvent(chat.getId(), chat);
                                EventBus chatBlockBus = chatBlockService.eventBus;
                                if (chatBlockBus != null) {
                                    chatBlockBus.post(chatBlockEvent);
                                }
                            }
                        }
                    }
                }

                // UnBlockContactEvent carries the whole contact and is posted whether or not
                // storage was available.
                EventService unblockService = EventService.getSharedInstance();
                UnBlockContactEvent unblockEvent = new UnBlockContactEvent(contact);
                EventBus unblockBus = unblockService.eventBus;
                if (unblockBus != null) {
                    unblockBus.post(unblockEvent);
                }

                break;

            case 7:
                AppLog.tagApp().detailInfo("ReceiveContact: BLOCKED_VALUE");
                // Types 7 and 8 differ from 5 and 6. They skip the database-manager check and
                // always insert the contact. They also post their own contact event before
                // updating the linked chat.
                if (contact == null)
                    contact = new vn.briveren.ott.model.Contact(comContact.getContactId());
                vn.briveren.ott.model.ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                OttRepository.getInstance().getContactDataSource().insertContact(contact);
                EventService blockedService = EventService.getSharedInstance();
                // BlockedContactEvent carries the full contact, while UnBlockedContactEvent below
                // carries only the id.
                BlockedContactEvent blockedEvent = new BlockedContactEvent(contact);
                EventBus blockedBus = blockedService.eventBus;
                if (blockedBus != null) {
                    blockedBus.post(blockedEvent);
                }
                // The linked-chat handling matches the block case: set the flag, save the chat,
                // post a view update, and post a block event only for the open chat.
                if (!TextUtils.isEmpty(contact.getChatId())) {
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    if (null != chat) {
                        chat.setBlocked(true);
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        EventService chatViewService = EventService.getInstance();
                        UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                        EventBus chatViewBus = chatViewService.eventBus;
                        if (chatViewBus != null) {
                            chatViewBus.post(chatViewEvent);
                        }

                        if (ChatManager.getInstance().active()
                                && ChatManager.getInstance().isActiveChat(chat.getId())) {
                            EventService chatBlockService = EventService.getInstance();
                            UpdateChatBlockEvent chatBlockEvent = new UpdateChatBlockEvent(chat.getId(), chat);
                            EventBus chatBlockBus = chatBlockService.eventBus;
                            if (chatBlockBus != null) {
                                chatBlockBus.post(chatBlockEvent);
                            }
                        }
                    }
                }

                break;

            case 8:
                AppLog.tagApp().detailInfo("ReceiveContact: UNBLOCKED_VALUE");
                if (contact == null)
                    contact = new vn.briveren.ott.model.Contact(comContact.getContactId());
                vn.briveren.ott.model.ContactList.copy(contact, comContact);

                if (!receiveContact.hasType()) {
                    AppLog.tagApp().detailError("ReceiveContact: Loi he thong");
                    return null;
                }

                OttRepository.getInstance().getContactDataSource().insertContact(contact);
                EventService unblockedService = EventService.getSharedInstance();
                // Only the contact id travels with this event, so listeners must look up anything
                // else they need.
                UnBlockedContactEvent unblockedEvent = new UnBlockedContactEvent(contact.getId());
                EventBus unblockedBus = unblockedService.eventBus;
                if (unblockedBus != null) {
                    unblockedBus.post(unblockedEvent);
                }

                // The linked chat's blocked flag is cleared and saved, with the same view and
                // open-chat notifications as the other cases.
                if (!TextUtils.isEmpty(contact.getChatId())) {
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());
                    if (null != chat) {
                        chat.setBlocked(false);
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        EventService chatViewService = EventService.getInstance();
                        UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                        EventBus chatViewBus = chatViewService.eventBus;
                        if (chatViewBus != null) {
                            chatViewBus.post(chatViewEvent);
                        }

                        if (ChatManager.getInstance().active()
                                && ChatManager.getInstance().isActiveChat(chat.getId())) {
                            EventService chatBlockService = EventService.getInstance();
                            UpdateChatBlockEvent chatBlockEvent = new UpdateChatBlockEvent(chat.getId(), chat);
                            EventBus chatBlockBus = chatBlockService.eventBus;
                            if (chatBlockBus != null) {
                                chatBlockBus.post(chatBlockEvent);
                            }
                        }
                    }
                }

                break;

            case 1:
                AppLog.tagApp().detailInfo("ReceiveContact: ALL_VALUE");
                Log.e("ReceiveContact", "ALL_VALUE ALL_VALUE getName = " + comContact.getName());
                // The full-list type ignores the single contact looked up above and stores nothing
                // here; it starts a ListContactListOperation to fetch the whole list instead.
                new ListContactListOperation().fire();
                break;
            default:
                // Unknown types are logged and dropped without touching storage or posting events.
                AppLog.tagApp().detailError("ReceiveContact: what type?");
                return null;
        }

        return null;
    }
}
