/*
 * Deletes conversations on the server and, once the server confirms, removes them from local
 * storage. buildRequest packs the target ids into a DeleteConversation request. processReply posts
 * a Metadata event first. On a success reply (type 0 carrying the extension) it removes each
 * confirmed chat's messages and chat record, refreshes the unread count, unlinks the chat from its
 * contact, and posts view-update events. Every reply ends with a Level event that carries either a
 * string resource id or the success code -7505.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.DeleteChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;

/**
 * Request code 148 and the DeleteConversation extension id are handed to TCPOperation. Each
 * constructor fills exactly one of the two target fields.
 */
public class DeleteConversationOperation extends TCPOperation {
    /**
     * When non-null, this collection takes priority over chatID in buildRequest.
     */
    public Collection<Chat> listChatId;
    public String chatID;

    /**
     * A chat id given here is stored in chatID; buildRequest reads it when listChatId is null.
     */
    public DeleteConversationOperation(Collection<Chat> listChatId) {
        super(148, CommChat.DeleteConversation.iD);
        this.listChatId = listChatId;
    }

    /**
     * Single-id form: listChatId stays null, so buildRequest sends only this id.
     */
    public DeleteConversationOperation(String chatID){
        super(148, CommChat.DeleteConversation.iD);
        this.chatID = chatID;
    }

    /**
     * Sends one chat id per chat in listChatId, or chatID when listChatId is null. Each stored id is Base64 text and is decoded back
     * to raw bytes.
     */
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: DeleteConversation");
        CommChat.DeleteConversation.Request.Builder builder = CommChat.DeleteConversation.Request.newBuilder();
        if (listChatId == null) {
            builder.addChatId(Base64Util.parseBase64(chatID));
        } else {
            for (Chat chat : listChatId) {
                builder.addChatId(Base64Util.parseBase64(chat.getId()));
            }
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: DeleteConversation");
        // This stays system_error unless a branch below changes it, so replies with no type or no
        // extension report system_error.
        int messageResId = R.string.system_error;

        // This bus comes from getSharedInstance, while every later post uses getInstance. The
        // Metadata event is posted before the reply type is checked, so it goes out for every
        // reply.
        EventBus startBus = EventService.getSharedInstance().eventBus;
        if (startBus != null) {
            startBus.post(new Metadata());
        }

        if (!reply.hasType()) {
            AppLog.tagApp().detailError("DeleteConversationOperation has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("DeleteConversationOperation type: ")));
            // replyGeneralErrorType turns the nonzero reply type into the message id reported in
            // the final Level event.
            messageResId = replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommChat.DeleteConversation.iD)) {
            CommChat.DeleteConversation.Reply deleteConversation = reply.getExtension(CommChat.DeleteConversation.iD);
            for (int i = 0; i < deleteConversation.getChatIdCount(); i++) {
            }

            // Keyed by contact id, so a contact found for several deleted chats appears in the
            // event only once.
            Map<String, Contact> listContact = new HashMap<>();

            for (int i = 0; i < deleteConversation.getChatIdCount(); i++) {
                // Reply ids are raw bytes. They are Base64-encoded to match the id form that
                // buildRequest decoded, which is the form the chat store is queried with.
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(deleteConversation.getChatIdList().get(i)));

                // Ids the local store does not know are skipped here. They still reach
                // UpdateChatViewEvent below, which receives the whole reply id list.
                if (chat == null)
                    continue;
                Log.e("Chat delete ", "processReply: delete " + chat.getName());
                // Messages are removed first, then the chat record. The unread count is recomputed
                // after each chat is removed.
                OttRepository.getInstance().getMessageDataSource().removeMessageWitchChat(chat.getId());

                OttRepository.getInstance().getChatDataSource().removeChat(chat.getId());

                Log.e("Chat delete ", "processReply: updateUnreadCount ");
                ChatManager.getInstance().updateUnreadCount();

                Log.e("Chat delete ", "processReply: get contact ");
                // The contact is looked up by chat id after the chat record is already gone, so
                // this depends only on the contact data source.
                Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithChatID(chat.getId());
                if (contact != null) {
                    // An empty chat id unlinks the contact, and insertContact writes the changed
                    // contact back.
                    contact.setChatId("");
                    OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    listContact.put(contact.getId(), contact);
                }
            }

            Log.e("Chat delete ", "processReply: UpdateChatViewEvent ");

            EventBus chatViewBus = EventService.getInstance().eventBus;
            if (chatViewBus != null) {
                // The event gets the reply's raw byte ids, not the Base64 strings used for
                // storage.
                chatViewBus.post(new UpdateChatViewEvent(deleteConversation.getChatIdList(), null));
            }
            EventBus contactBus = EventService.getInstance().eventBus;
            if (contactBus != null) {
                contactBus.post(new UpdateContactListViewEvent(listContact));
            }
            EventBus deleteBus = EventService.getInstance().eventBus;
            if (deleteBus != null) {
                deleteBus.post(new DeleteChatEvent());
            }
            // -7505 marks success for listeners of the Level event.
            messageResId = -7505;
        } else {
            AppLog.tagApp().e("DeleteConversationOperation has not Extension");
        }
        // Posted on every path, success or failure, with the id chosen above.
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(new Level(messageResId));
        }

    }

}
