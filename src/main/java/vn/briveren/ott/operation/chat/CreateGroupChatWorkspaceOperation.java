/*
 * Asks the server to create a group chat whose members are given by phone number, optionally
 * inside a workspace, and applies the reply locally. buildRequest sends each profile's tel and the
 * workspace code when one is set. processReply posts a Metadata event and validates the reply step
 * by step: type, extension, chat and required chat fields. On full success with chat type 1, it
 * stores the chat and its last message through SqlDatabaseManager and posts creation and list
 * events. A Level event built from messageID is posted last on every branch.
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
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;

public class CreateGroupChatWorkspaceOperation extends TCPOperation {
    /**
     * Read only when buildRequest runs; each profile contributes its tel, not its id.
     */
    public ArrayList<Profile> list;
    /**
     * Null is allowed here: buildRequest then omits the workspace code from the request.
     */
    public String workspaceCode = null;

    public CreateGroupChatWorkspaceOperation(ArrayList<Profile> list, String workspaceCode) {
        // The 141 and the CreateChat extension id go to TCPOperation, and the reply is later read
        // under that same extension id.
        super(141, CommChat.CreateChat.iD);
        this.list = list;
        this.workspaceCode = workspaceCode;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: Create group");
        CommChat.CreateChat.Request.Builder request = CommChat.CreateChat.Request.newBuilder();
        for (Profile profile : list) {
            // Duplicate or empty tels are passed through unchanged; nothing here filters them.
            request.addTels(profile.getTel());
        }
        if (workspaceCode != null) {
            request.setWorkspaceCode(workspaceCode);
        }
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: Create group");
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // Keeps -7505 unless a failure branch replaces it with R.string.system_error; the final
        // Level carries whichever value remains.
        int messageID = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Create group Chat has not type");
            messageID = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(app.util.AppHelper.appendReplyType(reply, app.util.AppHelper.newBuilderFromString("Create group Chat type: ")));
            messageID = R.string.system_error;
        } else if (!reply.hasExtension(CommChat.CreateChat.iD)) {
            AppLog.tagApp().detailError("Create group Chat has not Extension");
            messageID = R.string.system_error;
        } else {
            CommChat.CreateChat.Reply chatReply = reply.getExtension(CommChat.CreateChat.iD);
            if (!chatReply.hasChat()) {
                AppLog.tagApp().detailError("Create group Chat reply has not chat");
                messageID = R.string.system_error;
            } else {
                CommModel.Chat commChat = chatReply.getChat();

                // Type, name, join time, last message and chat id must all be present, or the
                // reply fails without storing anything.
                if (!commChat.hasType() || !commChat.hasName() || !commChat.hasJoinTime() || !commChat.hasLastMessage() || !commChat.hasChatId()) {
                    AppLog.tagApp().detailError("CommChat.Create group Chat chat: miss some required");
                    messageID = R.string.system_error;
                } else {
                    // type 1 is a group chat
                    if (commChat.getType() == 1) {
                        // The chat id arrives as hex and is stored in base64 form; ChatList.copy
                        // fills the rest of the Chat from the protobuf chat.
                        Chat chat = new Chat(Base64Util.hexToBase64(commChat.getChatId()));
                        ChatList.copy(chat, commChat);

                        // insert group to sql
                        // insert last message to sql
                        SqlDatabaseManager.getInstance().insertChat(chat);
                        // The chat row is written before its last message, and the message is
                        // written only if copy produced one.
                        if (chat.getLastMessage() != null)
                            SqlDatabaseManager.getInstance().insertMessage(chat.getLastMessage());
                        // Replaces the open chat only when ChatManager is active and showing this
                        // same id.
                        if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId()))
                            ChatManager.getInstance().setChat(chat);
                        CreateChatEvent createChatEvent = new CreateChatEvent(chat);
                        eventBus = EventService.getInstance().eventBus;
                        if (eventBus != null) {
                            eventBus.post(createChatEvent);
                        }

                        // Read after the insert so the new chat is included; an empty map posts no
                        // list refresh.
                        Map<String, Chat> chatMap = SqlDatabaseManager.getInstance().getChatList();
                        if (chatMap.size() > 0) {
                            UpdateChatListViewEvent updateEvent = new UpdateChatListViewEvent(chatMap);
                            eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(updateEvent);
                            }
                        }
                    }
                    // Runs once the required fields are present, even when the chat type is not 1
                    // and nothing was stored.
                    ChatManager.getInstance().updateUnreadCount();
                }
            }
        }

        // The event bus is fetched again here, and the Level is posted whatever the outcome.
        Level level = new Level(messageID);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(level);
        }
    }
}
