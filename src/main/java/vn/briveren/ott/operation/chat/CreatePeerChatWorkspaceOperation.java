/*
 * Asks the server to create a one-to-one chat for a phone number within a workspace, then records
 * the result. buildRequest always sends both the tel and the workspace code. processReply posts
 * Metadata, then checks the reply type, extension, chat and required fields. On success it writes
 * the chat through SqlDatabaseManager, links it to the matching contact, posts view and creation
 * events, and may fire an UpdateSMSModeOperation. A Level built from messageID is posted at the
 * end of every branch.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

/**
 * Creates a peer chat with a phone number inside a workspace.
 */
public class CreatePeerChatWorkspaceOperation extends TCPOperation {

    public String contactTel = null;
    public String contactID = null;
    public String workspaceCode = null;

    /**
     * The 141 and the CreateChat extension id go to TCPOperation, and processReply reads the reply
     * under that same id.
     */
    public CreatePeerChatWorkspaceOperation(String tel, String workspaceCode) {
        super(141, CommChat.CreateChat.iD);
        this.contactTel = tel;
        this.workspaceCode = workspaceCode;
    }

    @Override
    public byte[] buildRequest() {
        CommChat.CreateChat.Request.Builder request = CommChat.CreateChat.Request.newBuilder();
        // Both fields are set without a null check, and generated protobuf setters reject null, so
        // tel and workspaceCode must be non-null.
        request.setTel(contactTel);
        request.setWorkspaceCode(workspaceCode);
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // Remains -7505 unless a branch sets R.string.system_error or, for type 1008,
        // R.string.telInvalid.
        int messageID = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Create peer Chat has not type");
            messageID = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(app.util.AppHelper.appendReplyType(reply, app.util.AppHelper.newBuilderFromString("Create peer Chat type: ")));
            // Type 1008 posts a CreatePeerChatEvent carrying the code; other nonzero types only
            // log and keep the initial messageID.
            if (reply.getType() == 1008) {
                messageID = R.string.telInvalid;
                CreatePeerChatEvent errorEvent = new CreatePeerChatEvent(reply.getType());
                eventBus = EventService.getSharedInstance().eventBus;
                if (eventBus != null) {
                    eventBus.post(errorEvent);
                }
            }
        } else if (!reply.hasExtension(CommChat.CreateChat.iD)) {
            AppLog.tagApp().detailError("Create peer Chat has not Extension");
            messageID = R.string.system_error;
        } else {
            CommChat.CreateChat.Reply chatReply = reply.getExtension(CommChat.CreateChat.iD);
            if (!chatReply.hasChat()) {
                AppLog.tagApp().detailError("Create peer Chat reply has not chat");
                messageID = R.string.system_error;
            } else {
                CommModel.Chat commChat = chatReply.getChat();

                // The last message is not required here; a missing type, name, join time or chat
                // id fails the reply.
                if (!commChat.hasType() || !commChat.hasName() || !commChat.hasJoinTime() || !commChat.hasChatId()) {
                    AppLog.tagApp().detailError("CommChat.Create peer Chat chat: miss some required");
                    messageID = R.string.system_error;
                } else if (commChat.getType() != 0) {
                    // type 0 is a peer chat
                    AppLog.tagApp().detailError("CommChat.Create peer Chat chat error CommModel.Chat.Type.PEER_VALUE");
                } else {
                    // Reached only for chat type 0; a nonzero type is logged above and stores
                    // nothing.
                    AppLog.tagApp().d("Process Reply: Create Chat");
                    // The chat id is taken as received, with no encoding change.
                    Chat chat = new Chat(commChat.getChatId());
                    ChatList.copy(chat, commChat);

                    AppLog.tagApp().d(app.util.AppHelper.newBuilderFromString("CHECK CHAT AUTOMODE: ").append(chat.isAutoMode()).toString());
                    // The chat is written before the view event so subscribers can find it in
                    // storage.
                    SqlDatabaseManager.getInstance().insertChat(chat);
                    UpdateChatViewEvent updateEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    eventBus = EventService.getSharedInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(updateEvent);
                    }
                    // A null contact skips both the chat-id link and the SMS mode update below.
                    Contact contact = SqlDatabaseManager.getInstance().getContact(chat.getContactId());

                    if (contact != null) {
                        // Only a PEER chat writes its id onto the contact, and the contact is then
                        // saved again.
                        if (chat.getType() == Chat.Type.PEER) {
                            contact.setChatId(chat.getId());
                            SqlDatabaseManager.getInstance().insertContact(contact);
                        }
                    }
                    ChatManager.getInstance().updateUnreadCount();
                    CreatePeerChatEvent createEvent = new CreatePeerChatEvent(chat);
                    eventBus = EventService.getSharedInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(createEvent);
                    }

                    if (contact != null) {
                        // A PCONTACT whose chat is not in auto mode triggers a separate
                        // UpdateSMSModeOperation with true, after the creation event has been
                        // posted.
                        if (contact.getType() == Contact.Type.PCONTACT && !chat.isAutoMode()) {
                            new UpdateSMSModeOperation(chat.getId(), true).fire();
                        }
                    }
                }
            }
        }

        // The event bus is fetched again and the Level is posted on every path.
        Level level = new Level(messageID);
        eventBus = EventService.getSharedInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }
}
