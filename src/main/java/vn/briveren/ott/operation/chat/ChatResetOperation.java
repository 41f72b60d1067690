/*
 * Reloads one chat from the server and writes it, with its last message, into the local database.
 * buildRequest asks GetChats for the single chat id given to the constructor. processReply first
 * hands the raw reply to any callback. It then turns each returned chat into a Chat and its last
 * message into a Message, collects both in maps keyed by id, and stores them in bulk. After the
 * unread count is refreshed, it posts an API-chat event, a reset-database event and finally a
 * Message2 result.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.list.ItemCollection;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ChatResetDatabaseEvent;

import app.core.service.EventService;

import app.download.Base64Util;

public class ChatResetOperation extends TCPOperation {

    /**
     * Only read and written through the getter and setter. Neither the request nor the reply uses
     * it.
     */
    public String workspaceCode = "";
    public String chatId;
    public static final String TAG = ChatResetOperation.class.getSimpleName();

    public ChatResetOperation(String chatId) {
        super(163, CommChat.GetChats.iD);
        this.chatId = chatId;


    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build Request: ListChatList");
        CommChat.GetChats.Request.Builder request = CommChat.GetChats.Request.newBuilder();
        // The last time is fixed at 0, and the only chat id listed is the one from the
        // constructor.
        request.setLastTime(0);
        request.addChatId(Base64Util.parseBase64(chatId));
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Starts at 0, but every branch below overwrites it before the result is posted.
        int errorCode = 0;
        if (!reply.hasType()) {
            errorCode = R.string.system_error;
            AppLog.tagApp().detailError("ListChatListOperation has not type");
        } else {
            if (reply.getType() != 0) {
                // A non-zero type is turned into an error code by the inherited
                // replyGeneralErrorType.
                errorCode = replyGeneralErrorType(reply.getType());
                AppLog.tagApp().detailError("ListChatListOperation type: " + reply.getType());
            } else {
                if (reply.hasExtension(CommChat.GetChats.iD)) {
                    AppLog.tagApp().e("Process reply: ListChatResetOperation");
                    CommChat.GetChats.Reply extension = reply.getExtension(CommChat.GetChats.iD);
                    AppLog.tagApp().e(TAG + " Chat size: " + extension.getChatsCount());

                    // The callback receives the raw extension before anything is stored, so it
                    // runs even if storing fails later.
                    if (callback != null)
                        callback.onResponse(extension);

                    // Both maps are keyed by id, so if an id repeats in the reply, the entry
                    // processed last wins.
                    HashMap<String, Chat> chatMap = new HashMap<>();
                    HashMap<String, Message> messageMap = new HashMap<>();
                    for (int i = 0; i < extension.getChatsCount(); i++) {
                        CommModel.Chat chat = extension.getChats(i);
                        processChatData(extension.getChats(i), chat, chatMap, messageMap);
                    }
                    // ChatList turns the map into a collection without firing events, and the
                    // store then receives all chats in one insertMulti call.
                    ItemCollection chatList = new ChatList();
                    chatList.insertOrUpdateWithoutEvent(chatMap);
                    OttRepository.getInstance().getChatDataSource().insertMulti(new ArrayList<>(chatList.getValueCollection()));

                    MessageList messageList = new MessageList();
                    messageList.insertOrUpdateWithoutEvent(messageMap);
                    OttRepository.getInstance().getMessageDataSource().insertMessageList(messageList);

                    // The unread count is recomputed only after the chats and messages are saved,
                    // so it reflects the new data.
                    ChatManager.getInstance().updateUnreadCount();

                    EventService apiChatService = EventService.getInstance();
                    ApiChatEvent apiChatEvent = new ApiChatEvent();
                    EventBus apiChatBus = apiChatService.eventBus;
                    if (apiChatBus != null) {
                        apiChatBus.post(apiChatEvent);
                    }
                        Log.e(TAG, "processReply: " );
                    EventService resetService = EventService.getInstance();
                    ChatResetDatabaseEvent resetDatabaseEvent = new ChatResetDatabaseEvent();
                    EventBus resetBus = resetService.eventBus;
                    if (resetBus != null) {
                        resetBus.post(resetDatabaseEvent);
                    }

                    // The full path ends with -7505. A zero type with no extension gives
                    // system_error instead.
                    errorCode = -7505;
                } else {
                    errorCode = R.string.system_error;
                }
            }
        }
        Message2 resultEvent = new Message2(errorCode);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }

    public String getWorkspaceCode() {
        return workspaceCode;
    }

    public void setWorkspaceCode(String workspaceCode) {
        this.workspaceCode = workspaceCode;
    }

    /**
     * Builds one Chat from chat and one Message from baseChat's last message, and adds each to its
     * map under its own id. The chat id is passed to the Chat constructor as the reply gives it,
     * with no hex-to-base64 conversion.
     */
    private void processChatData(CommModel.Chat baseChat, CommModel.Chat chat, Map<String, Chat> chatMap, Map<String, Message> messageMap) {

        Chat chatData = new Chat(chat.getChatId());
        ChatList.copy(chatData, chat);

        chatMap.put(chatData.getId(), chatData);


        Message msgData = new Message(baseChat.getLastMessage().getMessageId());
        MessageList.copy(msgData, baseChat.getLastMessage());

        messageMap.put(msgData.getId(), msgData);


    }

}
