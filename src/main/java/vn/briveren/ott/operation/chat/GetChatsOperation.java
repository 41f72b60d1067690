/*
 * Syncs the chat list from the server. buildRequest sets lastTime: 0 when there is no session or
 * when mIsTimeDefault is set, otherwise the session's chat last-update time. It also records the
 * build time. processReply hands the returned chats to processListChat in lists from ListSplitter.
 * Each list is stamped with this operation's unique id, filtered against the ChatManager cache,
 * posted to the view, stored, and followed by an unread-count refresh. On success, the recorded
 * build time becomes the session's last-update time and the session is saved. Every reply ends
 * with a Message2 result event.
 */
package vn.briveren.ott.operation.chat;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.list.ItemCollection;
import app.model.Message2;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMeGroupEvent;
import vn.briveren.ott.utils.ListSplitter;
import vn.briveren.ott.utils.Utils;

public class GetChatsOperation extends TCPOperation {
    public static final String TAG = "GetChatsOperation";
    public String chatId;
    /**
     * True forces lastTime 0 even when a session with a last-update time exists.
     */
    public boolean mIsTimeDefault = false;
    /**
     * Written by buildRequest and read by processReply, so buildRequest must run first or 0 would
     * be stored.
     */
    private long mRequestTime;

    public GetChatsOperation(boolean isTimeDefault) {
        super(163, CommChat.GetChats.iD);
        mIsTimeDefault = isTimeDefault;
    }

    public GetChatsOperation() {
        super(163, CommChat.GetChats.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(AppHelper.newBuilderFromString("GetChatsOperation Build Request: chatId = ").append(chatId).toString());
        CommChat.GetChats.Request.Builder builder = CommChat.GetChats.Request.newBuilder();

        if (SessionManager.getInstance().getSession() != null) {
            if (TextUtils.isEmpty(Long.toString(SessionManager.getInstance().getSession().getChatLastUpdate()))) {
                Log.e(TAG, "buildRequest: 1 getChatLastUpdate() " + SessionManager.getInstance().getSession().getChatLastUpdate());
                Utils.logChat("GetChatsOperation buildRequest: 1 getChatLastUpdate() " +  SessionManager.getInstance().getSession().getChatLastUpdate() );
                builder.setLastTime(SessionManager.getInstance().getSession().getChatLastUpdate());
            } else {
                if (mIsTimeDefault) {
                    builder.setLastTime(0);
                    Log.e(TAG, "buildRequest: setLastTimeDefault 0 ");
                    Utils.logChat("GetChatsOperation" + "buildRequest: setLastTimeDefault 0 ");
                } else {
                    Log.e(TAG, "buildRequest: 2 getChatLastUpdate() " + SessionManager.getInstance().getSession().getChatLastUpdate());
                    Utils.logChat("GetChatsOperation buildRequest: 2 getChatLastUpdate() " +  SessionManager.getInstance().getSession().getChatLastUpdate() );
                    builder.setLastTime(SessionManager.getInstance().getSession().getChatLastUpdate());
                }
            }
        } else {
            Utils.logChat("GetChatsOperation getSession isEmpty");
            Log.e(TAG, "buildRequest: getSession isEmpty setLastTimeDefault 0 ");
            // With no session there is no stored time, so the request uses 0.
            builder.setLastTime(0);
        }
        // The build time is recorded here and stored as the session's last-update time only when
        // a successful reply arrives, so the next call asks for changes since this build.
        mRequestTime = System.currentTimeMillis();

        CommChat.GetChats.Request request = builder.build();

        Utils.logChat(AppHelper.newBuilderFromString("GetChatsOperation Build Request: chatId = ").append(chatId).toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        int messageResId = R.string.system_error;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetChatsOperation has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetChatsOperation type: ")));
            messageResId = replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommChat.GetChats.iD)) {
            AppLog.tagApp().e("GetChatsOperation Process reply:");

            CommChat.GetChats.Reply chats = reply.getExtension(CommChat.GetChats.iD);

            Utils.logChat(AppLog.logThen(AppLog.tagApp(), AppHelper.newBuilderFromString("GetChatsOperation Chat size: ").append( chats.getChatsCount()).toString(), "GetChatsOperation Chat size: ").append(chats.getChatsCount()).toString());
            if (callback != null)
                callback.onResponse(chats);

            // Each list returned by ListSplitter.split with 50 is processed on its own. View and
            // ApiChatEvent events are therefore posted once per list.
            List<List<CommModel.Chat>> listChats = ListSplitter.split(chats.getChatsList(), 50);
            for (List<CommModel.Chat> list : listChats) {
                processListChat(list);
            }

            // With no lists, processListChat never runs, so an empty view map and an ApiChatEvent
            // are posted here to keep listeners notified.
            if (listChats.size() == 0) {
                EventBus viewBus = EventService.getInstance().eventBus;
                if (viewBus != null) {
                    viewBus.post(new UpdateChatListViewEvent(new HashMap<String, Chat>()));
                }
                EventBus apiBus = EventService.getInstance().eventBus;
                if (apiBus != null) {
                    apiBus.post(new ApiChatEvent());
                }
            }
            // Reached only on success. Failed replies keep the old time, so the next request
            // covers the same range again.
            if (SessionManager.getInstance().getSession() != null) {
                SessionManager.getInstance().getSession().setChatLastUpdate(mRequestTime);
            }
            SessionManager.getInstance().saveToDb();
            // -7505 marks success for listeners of the Message2 event.
            messageResId = -7505;
        }

        // Posted on every path with the id chosen above.
        Message2 resultEvent = new Message2(messageResId);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }

    /**
     * Steps, in order: build Chat objects, drop stale ones, post the view update, merge into a
     * ChatList, insert that list's values, recompute the unread count, and post ApiChatEvent.
     */
    private void processListChat(List<CommModel.Chat> chats) {

        HashMap<String, Chat> mapChat = new HashMap<>();
        HashMap<String, Message> mapMessage = new HashMap<>();

        Log.e(TAG, "processListChat: processChatData size " + chats.size());

        for (int i = 0; i < chats.size(); i++) {
            processChatData(chats.get(i), mapChat, mapMessage);
        }
        ItemCollection chatList = new ChatList();

        removeOutDateChat(mapChat);

        Utils.logChat(AppHelper.newBuilderFromString("GetChatsOperation update view map: ").append(mapChat.size()).append(" ").append(getUniqueID()).toString());
        Log.e(TAG, " update view map: " + mapChat.size() + " " + getUniqueID());

        EventBus viewBus = EventService.getInstance().eventBus;
        if (viewBus != null) {
            viewBus.post(new UpdateChatListViewEvent(mapChat));
        }
        Log.e(TAG, "start insert: ");
        chatList.insertOrUpdateWithoutEvent(mapChat);
        // The data source receives chatList's values after the merge, not mapChat directly.
        List<Long> longList = OttRepository.getInstance().getChatDataSource().insertMulti(new ArrayList(chatList.getValueCollection()));
        Log.e(TAG, "processListChat: " + longList.size());
        ChatManager.getInstance().updateUnreadCount();
        EventBus apiBus = EventService.getInstance().eventBus;
        if (apiBus != null) {
            apiBus.post(new ApiChatEvent());
        }
    }

    private void processChatData(CommModel.Chat commChat, HashMap<String, Chat> mapChat, HashMap<String, Message> mapMessage) {
        Chat chat;

        // A fresh Chat is built from the proto every time; the stored copy is never reused here.
        Chat result = new Chat(commChat.getChatId());
        ChatList.copy(result, commChat);
        chat = result;
        // The chat is stamped with this operation's unique id. That stamp is what the checks below
        // and removeOutDateChat compare against.
        chat.setLastUpdateTime(getUniqueID());

        // The chat is added before the open-chat check, so a chat that returns early below stays
        // in the batch; removeOutDateChat decides whether it is kept.
        mapChat.put(chat.getId(), chat);

        if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null && AppHelper.getChatId().equals(chat.getId())) {
            Chat chatFind = ChatManager.getInstance().getMapChat().get(chat.getId());
            if (chatFind != null) {
                long lastUpdate = chatFind.getLastUpdateTime();
                // If the open chat's cached stamp exceeds this id, the manager is left alone. For
                // example, id 10 against stamp 12 returns, while id 10 against stamp 10 proceeds.
                if (getUniqueID() < lastUpdate) {
                    return;
                }
            }
            ChatManager.getInstance().setChat(chat);
            EventBus countBus = EventService.getInstance().eventBus;
            if (countBus != null) {
                countBus.post(new UpdateCountChatViewEvent(chat));
            }
            // A disabled open chat triggers a sticky event, so a subscriber that registers later
            // still receives it.
            if (chat.isDisable()) {
                EventBus removeMeBus = EventService.getInstance().eventBus;
                if (removeMeBus != null) {
                    removeMeBus.postSticky(new UpdateRemoveMeGroupEvent());
                }
            }
        }

    }

    // Drops chats whose cached copy was updated after this request was issued.
    private void removeOutDateChat(HashMap<String, Chat> mapChat) {
        // With no manager, or an empty cache, nothing is removed.
        if (ChatManager.getInstance() == null) {
            return;
        }
        Map<String, Chat> newMapChat = ChatManager.getInstance().getMapChat();
        if (newMapChat == null || newMapChat.size() == 0) {
            return;
        }
        Iterator<Chat> iter = mapChat.values().iterator();

        while (iter.hasNext()) {
            Chat chat = iter.next();
            Chat newChat = newMapChat.get(chat.getId());
            // Chats missing from the cache are kept.
            if (newChat == null ) {
                continue;
            }

            long lastUpdate = newChat.getLastUpdateTime();

            // With this id at 10, a cached stamp of 12 removes the chat, while a stamp of 10 or
            // lower keeps it.
            if (getUniqueID() < lastUpdate) {
                iter.remove();
            }

        }


    }


}
