/*
 * Asks the server to create a group chat whose members are the given contacts, then turns the
 * reply into local state and events. buildRequest adds each contact's id as a member. processReply
 * first posts a Metadata event. It then checks in turn the reply type, the CreateChat extension,
 * the chat inside it and the chat's required fields. Only when every check passes does it call the
 * callback and, for chat type 1, store the chat and its last message through OttRepository and
 * post creation and list events. Every branch ends by posting a Level built from messageID, which
 * is changed only by the failure branches.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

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
import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.utils.Utils;

public class CreateGroupChatOperation extends TCPOperation {
    public static final String TAG = CreateGroupChatOperation.class.getSimpleName();
    /**
     * Stored as given and read only when buildRequest runs, so changes made to the list before the
     * request is built change the members sent.
     */
    public ArrayList<Contact> list;

    public CreateGroupChatOperation(ArrayList<Contact> list) {
        // The 141 and the CreateChat extension id go to TCPOperation; processReply later reads the
        // reply extension under that same id.
        super(141, CommChat.CreateChat.iD);
        this.list = list;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: Create group");
        CommChat.CreateChat.Request.Builder request = CommChat.CreateChat.Request.newBuilder();
        // An empty list builds a request with no members, and a contact listed twice is added
        // twice, because nothing filters the loop.
        for (Contact contact : list) {
            request.addMembers(Base64Util.parseBase64(contact.getId()));
        }
        CommChat.CreateChat.Request builtRequest = request.build();
        Utils.logChat(TAG + " buildRequest " + getUniqueID());
        return builtRequest.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Utils.logChat(TAG + " processReply " + getUniqueID() + " isHasType = " + reply.hasType());
        AppLog.tagApp().d("Process reply: Create group");
        // Posted before any check, so subscribers hear of every reply, whether it succeeds or
        // fails.
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // Starts at -7505; only failure branches overwrite it with R.string.system_error, so a
        // fully successful reply posts a Level carrying -7505.
        int messageID = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Create group Chat has not type");
            messageID = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(app.util.AppHelper.appendReplyType(reply, app.util.AppHelper.newBuilderFromString("Create group Chat type: ")));
            Utils.logChat(TAG + " processReply " + getUniqueID() + " type = " + reply.getType());
            messageID = R.string.system_error;
        } else if (!reply.hasExtension(CommChat.CreateChat.iD)) {
            AppLog.tagApp().detailError("Create group Chat has not Extension");
            Utils.logChat(TAG + " processReply " + getUniqueID() + " Create group Chat has not Extension type = " + reply.getType());
            messageID = R.string.system_error;
        } else {
            CommChat.CreateChat.Reply chatReply = reply.getExtension(CommChat.CreateChat.iD);
            if (!chatReply.hasChat()) {
                AppLog.tagApp().detailError("Create group Chat reply has not chat");
                Utils.logChat(TAG + " processReply " + getUniqueID() + " Create group Chat reply has not chat type = " + reply.getType());
                messageID = R.string.system_error;
            } else {
                CommModel.Chat commChat = chatReply.getChat();

                // All five fields, including the last message, must be present; one missing field
                // fails the whole reply and nothing is stored.
                if (!commChat.hasType() || !commChat.hasName() || !commChat.hasJoinTime() || !commChat.hasLastMessage() || !commChat.hasChatId()) {
                    AppLog.tagApp().detailError("CommChat.Create group Chat chat: miss some required");
                    Utils.logChat(TAG + " processReply " + getUniqueID() + " CommChat.Create group Chat chat: miss some required = " + reply.getType());
                    messageID = R.string.system_error;
                } else {
                    // The callback receives the raw CreateChat reply before local storage,
                    // whatever the chat type turns out to be.
                    if (callback != null) {
                        callback.onResponse(chatReply);
                    }

                    // type 1 is a group chat
                    if (commChat.getType() == 1) {
                        // The server's chat id is converted from hex to base64 before it becomes
                        // the Chat key; ChatList.copy then fills the remaining fields from the
                        // protobuf chat.
                        Chat chat = new Chat(Base64Util.hexToBase64(commChat.getChatId()));
                        ChatList.copy(chat, commChat);

                        Utils.logChat(TAG + " processReply " + getUniqueID() + " insertChat= " + chat.getName());

                        // insert group
                        // insert last message
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        // The chat is inserted first and its last message after it, and only when
                        // copy produced one.
                        if (chat.getLastMessage() != null)
                            OttRepository.getInstance().getMessageDataSource().insertMessage(chat.getLastMessage());
                        // The open chat object is replaced only when ChatManager is active and
                        // already showing this chat's id.
                        if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId()))
                            ChatManager.getInstance().setChat(chat);
                        CreateChatEvent createChatEvent = new CreateChatEvent(chat);
                        // The event bus is fetched again before each post instead of reusing the
                        // earlier reference.
                        eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(createChatEvent);
                        }

                        // Read after the insert, so the map includes the new chat; an empty map
                        // skips the list refresh event.
                        Map<String, Chat> chatMap = OttRepository.getInstance().getChatDataSource().getChatList();
                        if (chatMap.size() > 0) {
                            UpdateChatListViewEvent updateEvent = new UpdateChatListViewEvent(chatMap);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateEvent);
                            }
                        }
                    }
                    // Runs for any chat type once the required fields are present, including types
                    // other than 1 that stored nothing.
                    ChatManager.getInstance().updateUnreadCount();
                }
            }
        }

        // Posted on every path, success or failure, as the final step.
        Level level = new Level(messageID);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }
}
