/*
 * Asks the server to create a one-to-one chat, identified either by a phone number or by a contact
 * id, and applies the reply. The isTel flag, set through setTel before the request is built, picks
 * which of the two buildRequest sends. processReply posts Metadata first, then validates the
 * reply. On success it stores the chat, links it to the matching contact, posts view and creation
 * events, and may fire an UpdateSMSModeOperation. All events go through
 * EventService.getSharedInstance(), and a Level built from messageID is posted last.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

public class CreatePeerChatOperation extends TCPOperation {

    public String contactID = null;
    public String contactTel = null;
    /**
     * Defaults to false, so without setTel(true) buildRequest sends contactID as a member even
     * when only a tel was given.
     */
    public boolean isTel = false;

    public CreatePeerChatOperation(String contactID, String tel) {
        super(141, CommChat.CreateChat.iD);
        this.contactID = contactID;
        this.contactTel = tel;
    }

    /**
     * Leaves contactID null; callers using this constructor need setTel(true) before the request
     * is built.
     */
    public CreatePeerChatOperation(String tel) {
        super(141, CommChat.CreateChat.iD);
        this.contactTel = tel;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(app.util.AppHelper.newBuilderFromString("Build Request: Create Chat ").append(isTel).append(" / ").append(contactTel).append(" / ").append(contactID).toString());
        CommChat.CreateChat.Request.Builder request = CommChat.CreateChat.Request.newBuilder();
        // Exactly one of tel or members is set, never both.
        if (isTel) {
            request.setTel(contactTel);
        } else {
            request.addMembers(Base64Util.parseBase64(contactID));
        }
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // Stays -7505 unless a branch assigns R.string.system_error or R.string.telInvalid.
        int messageID = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Create peer Chat has not type");
            messageID = R.string.system_error;
        }
        else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(app.util.AppHelper.appendReplyType(reply, app.util.AppHelper.newBuilderFromString("Create peer Chat type: ")));
            // Only type 1008 gets a specific message and a CreatePeerChatEvent carrying the type
            // code; any other nonzero type is logged and leaves messageID at -7505.
            if (reply.getType() == 1008) {
                messageID = R.string.telInvalid;
                CreatePeerChatEvent errorEvent = new CreatePeerChatEvent(reply.getType());
                eventBus = EventService.getSharedInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(errorEvent);
                }
            }
        }
        else if (!reply.hasExtension(CommChat.CreateChat.iD)) {
            AppLog.tagApp().detailError("Create peer Chat has not Extension");
            messageID = R.string.system_error;
        }
        else {
            CommChat.CreateChat.Reply chatReply = reply.getExtension(CommChat.CreateChat.iD);
            if (!chatReply.hasChat()) {
                AppLog.tagApp().detailError("Create peer Chat reply has not chat");
                messageID = R.string.system_error;
            }
            else {
                CommModel.Chat commChat = chatReply.getChat();

                // Unlike the last-message field, these four fields are required; a missing one
                // fails the reply.
                if (!commChat.hasType() || !commChat.hasName() || !commChat.hasJoinTime() || !commChat.hasChatId()) {
                    AppLog.tagApp().detailError("CommChat.Create peer Chat chat: miss some required");
                    messageID = R.string.system_error;
                }
                // type 0 is a peer chat
                else if (commChat.getType() != 0) {
                    AppLog.tagApp().detailError("CommChat.Create peer Chat chat error CommModel.Chat.Type.PEER_VALUE");
                }
                else {
                    AppLog.tagApp().e("Process Reply: Create Chat");
                    // The chat id is used as received, without any hex to base64 conversion.
                    Chat chat = new Chat(commChat.getChatId());
                    ChatList.copy(chat, commChat);

                    AppLog.tagApp().d(app.util.AppHelper.newBuilderFromString("CHECK CHAT AUTOMODE: ").append(chat.isAutoMode()).toString());
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                    // Posted right after the insert, before the contact is linked.
                    UpdateChatViewEvent updateEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    eventBus = EventService.getSharedInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(updateEvent);
                    }
                    // The contact is found through the chat's contact id; when none is found, both
                    // contact linking and SMS mode are skipped.
                    Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());

                    if (contact != null) {
                        // Rechecked on the copied Chat; only a PEER chat writes its id back onto
                        // the contact and re-inserts the contact.
                        if (chat.getType() == Chat.Type.PEER) {
                            contact.setChatId(chat.getId());
                            OttRepository.getInstance().getContactDataSource().insertContact(contact);
                        }
                    }
                    ChatManager.getInstance().updateUnreadCount();
                    CreatePeerChatEvent createEvent = new CreatePeerChatEvent(chat);
                    eventBus = EventService.getSharedInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(createEvent);
                    }

                    if (contact != null) {
                        // For a PCONTACT whose chat is not in auto mode, a separate
                        // UpdateSMSModeOperation with true is fired after the creation event.
                        if (contact.getType() == Contact.Type.PCONTACT && !chat.isAutoMode()) {
                            new UpdateSMSModeOperation(chat.getId(), true).fire();
                        }
                    }
                }
            }
        }

        Level level = new Level(messageID);
        eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }

    /**
     * Must be called before buildRequest, because the flag is read only there.
     */
    public void setTel(boolean tel) {
        isTel = tel;
    }
}
