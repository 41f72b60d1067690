/*
 * Fetches a chat by id and merges every returned chat into local state. The callback receives the
 * raw reply first. For each chat, the stored Chat is reused when one exists and the server fields
 * are copied onto it. If that chat is the one currently open, ChatManager is updated. A
 * GetChatEvent tagged with this operation's unique id is posted, and the chat is inserted. After
 * the loop, one UpdateChatListViewEvent carries all chats, and the same map goes to
 * ChatList.insertOrUpdateWithoutEvent.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.GetChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.utils.Utils;

public class GetChatOperation extends TCPOperation {
    public static final String TAG = "GetChatOperation";
    public String chatId;
    public GetChatOperation(String  chatId) {
        super(163, CommChat.GetChats.iD);
        this.chatId = chatId;
    }


    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(AppHelper.newBuilderFromString("Build Request: GetChatListOperation chatId = ").append(chatId).toString());
        CommChat.GetChats.Request.Builder builder = CommChat.GetChats.Request.newBuilder();
        builder.setLastTime(0);
        // chatId must be valid Base64 text; it is decoded with no emptiness check.
        builder.addChatId(Base64Util.parseBase64(chatId));
        CommChat.GetChats.Request request = builder.build();

        Utils.logChat(AppHelper.newBuilderFromString("Build Request: GetChatListOperation chatId = ").append(chatId).toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetChatListOperation has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetChatListOperation type: ")));
            replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommChat.GetChats.iD)) {
            AppLog.tagApp().e("Process reply: GetChatListOperation");

            CommChat.GetChats.Reply chats = reply.getExtension(CommChat.GetChats.iD);

            Utils.logChat(AppLog.logThen(AppLog.tagApp(), AppHelper.newBuilderFromString("GetChatListOperation Chat size: ").append( chats.getChatsCount()).toString(), "ListChatList Chat size: ").append(chats.getChatsCount()).toString());

            // The callback sees the proto reply before any local store or view changes.
            if (callback != null)
                callback.onResponse(chats);
            // Keyed by the Base64 chat id, so a chat repeated in the reply replaces the earlier
            // entry.
            HashMap<String, Chat> mapChat = new HashMap<>();
            HashMap<String, Message> mapMessage = new HashMap<>();
            for (int i = 0; i < chats.getChatsCount(); i++) {
                // When the chat is already stored, ChatList.copy writes onto that stored object;
                // otherwise a fresh Chat with the Base64 id is created.
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(chats.getChats(i).getChatId()));

                if (chat == null) {
                    chat = new Chat(Base64Util.encodeBase64Object(chats.getChats(i).getChatId()));
                }
                ChatList.copy(chat, chats.getChats(i));
                mapChat.put(chat.getId(), chat);

                Utils.logChat("ListChatList update chat " + chat.getName() + " unreadCount " + chat.getUnReadCount());

                // The Message is built from the chat's last message, keyed by that message's id.
                Message message = new Message(chats.getChats(i).getLastMessage().getMessageId());
                MessageList.copy(message, chats.getChats(i).getLastMessage());
                mapMessage.put(message.getId(), message);


                // Only when a manager exists, it has an open chat, and the app's current chat id
                // equals this chat's id is the manager's chat replaced and a count event posted.
                if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null && AppHelper.getChatId().equals(chat.getId())) {
                    ChatManager.getInstance().setChat(chat);

                    Log.e(TAG, "processReply: update chat in chat manager ");
                    EventBus countBus = EventService.getInstance().eventBus;
                    if (countBus != null) {
                        countBus.post(new UpdateCountChatViewEvent(chat));
                    }
                }
                EventBus chatBus = EventService.getInstance().eventBus;
                if (chatBus != null) {
                    // getUniqueID tags the event so subscribers can tell which operation produced
                    // it.
                    chatBus.post(new GetChatEvent(chat, getUniqueID()));
                }
                OttRepository.getInstance().getChatDataSource().insert(chat);
                // This reads the chat back after insert and logs its member count next to the
                // in-memory count.
                Log.e(TAG, "after :  " + OttRepository.getInstance().getChatDataSource().getChat(chat.getId()).getMembers().size() + " name " + chat.getName() + " before  " + chat.getMembers().size());
            }

            Utils.logChat(AppHelper.newBuilderFromString("ListChatList update view map: ").append(mapChat.size()).toString());
            Log.e(TAG, "ListChatList update view map: " + mapChat.size());

            EventBus viewBus = EventService.getInstance().eventBus;
            if (viewBus != null) {
                viewBus.post(new UpdateChatListViewEvent(mapChat));
            }
            // Runs after the view event, so the list view is notified before ChatList is updated.
            new ChatList().insertOrUpdateWithoutEvent(mapChat);
        }
    }


}
