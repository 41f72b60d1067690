/*
 * Fetches the chat list over TCP and merges the reply into memory, storage and the UI.
 * buildRequest sends a last-sync time, which is either zero or the session's stored chat update
 * time, plus an optional workspace code. processReply converts each returned chat in
 * processChatData and stamps it with this operation's unique ID. removeOutDateChat then drops any
 * chat whose in-memory copy carries a larger stamp, so an older reply cannot overwrite newer
 * state. The remaining chats are posted to the list view and written through the repository, and
 * the reply time becomes the next sync point; every reply branch ends by posting a Message2
 * result.
 */
package vn.briveren.ott.operation.chat;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import app.list.ItemCollection;
import app.model.Message2;

import app.core.service.EventService;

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
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.utils.Utils;

public class ListChatListOperation extends TCPOperation {

	public static final String TAG = ListChatListOperation.class.getSimpleName();

	/**
	 * Caller-set filter, empty by default.
	 */
	public String workspaceCode = "";

	/**
	 * When true, buildRequest sends a last time of 0 instead of the session's stored chat update
	 * time, so the stored sync point is ignored.
	 */
	public boolean mIsTimeDefault = false;

	public ListChatListOperation(boolean isTimeDefault) {
		super(140, CommChat.ListChats.iD);
		mIsTimeDefault = isTimeDefault;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build Request: ListChatList");
		CommChat.ListChats.Request.Builder builder = CommChat.ListChats.Request.newBuilder();
		if (SessionManager.getInstance().getSession() != null) {
			if (!TextUtils.isEmpty(Long.toString(SessionManager.getInstance().getSession().getChatLastUpdate()))) {
				Utils.logChat("ListChatList not isEmpty getChatLastUpdate  = "
						+ SessionManager.getInstance().getSession().getChatLastUpdate());

				// With a session present, this flag chooses the value: a stored update of 500 is
				// sent as 500 when the flag is false, and as 0 when it is true.
				if (mIsTimeDefault) {
					builder.setLastTime(0L);
				} else {
					builder.setLastTime(SessionManager.getInstance().getSession().getChatLastUpdate());
				}
			} else {
				String text = "ListChatList isEmpty getChatLastUpdate  = "
						+ SessionManager.getInstance().getSession().getChatLastUpdate();
				Utils.logChat(text);
				builder.setLastTime(0L);
			}
		} else {
			// Without a session there is no stored sync point, so the request falls back to a last
			// time of 0.
			String text = "ListChatList getSession isEmpty";
			Utils.logChat(text);
			builder.setLastTime(0L);
		}
		// TextUtils.isEmpty is true for both null and "", so in either case the workspace field is
		// left out of the request instead of being sent empty.
		if (!TextUtils.isEmpty(getWorkspaceCode())) builder.setWorkspaceCode(getWorkspaceCode());
		AppLog.tagApp().detailError("ListChatListOperation build request " + this.getUniqueID());
		String text = "ListChatList buildRequest " + this.getUniqueID();
		Utils.logChat(text);
		return builder.build().toByteArray();
	}

	public void setWorkspaceCode(String workspaceCode) {
		this.workspaceCode = workspaceCode;
	}

	public String getWorkspaceCode() {
		return this.workspaceCode;
	}

	/**
	 * Filters mapChat in place against ChatManager's in-memory chats. A chat is removed when its
	 * in-memory copy was stamped by an operation with a larger unique ID than this one, and chats
	 * unknown in memory are kept. Example: if this operation's ID is 100, a memory stamp of 120
	 * removes the chat and a stamp of 90 keeps it.
	 */
	private void removeOutDateChat(Map<String, Chat> mapChat) {
		Utils.logChat(TAG + " removeOutDateChat getUniqueID " + getUniqueID());
		if (ChatManager.getInstance() == null) {
			Utils.logChat(TAG + " removeOutDateChat ERROR ChatManager.getInstance() null");
			return;
		}
		Map<String, Chat> mapChatInMem = ChatManager.getInstance().getMapChat();
		// With no ChatManager instance, or no in-memory chats, there is nothing newer to compare
		// against, so every fetched chat is kept.
		if (mapChatInMem == null || mapChatInMem.size() == 0) {
			Utils.logChat(TAG + " removeOutDateChat ERROR mapChatInMem null || mapItemSize == 0");
			return;
		}
		Iterator<Chat> iterator = mapChat.values().iterator();
		while (iterator.hasNext()) {
			Chat chat = iterator.next();
			Chat chatInMem = mapChatInMem.get(chat.getId());
			if (chatInMem == null)
				continue;
			long lastUpdateTime = chatInMem.getLastUpdateTime();
			if (getUniqueID() < lastUpdateTime) {
				AppLog.tagApp().e(TAG + " removeOutDateChat getUniqueID < lastUpdateTime remove");
				AppLog.tagApp().e(
						TAG + " removeOutDateChat getUniqueID " + getUniqueID() + " lastUpdateTime "
								+ lastUpdateTime);
				Utils.logChat(TAG + " removeOutDateChat getUniqueID < lastUpdateTime remove");
				// Removing through the iterator is required to change the map's values view while
				// it is being looped over.
				iterator.remove();
			}
		}
	}

	/**
	 * Picks a result id from the reply. A missing type or a missing ListChats extension gives
	 * system_error, a non-zero type is mapped by replyGeneralErrorType, and a successful parse
	 * gives -7505; that id is posted as a Message2 at the end.
	 */
	@Override
	public void processReply(CommModel.Reply reply) {
		int messageId;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("ListChatListOperation has not type");
			messageId = R.string.system_error;
		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError("ListChatListOperation type: " + reply.getType());
			messageId = replyGeneralErrorType(reply.getType());
		} else if (reply.hasExtension(CommChat.ListChats.iD)) {
			String text = "Process reply: ListChatList " + this.getUniqueID();
			AppLog.tagApp().e(text);
			CommChat.ListChats.Reply response = reply.getExtension(CommChat.ListChats.iD);
			text = "Chat size: " + response.getChatsCount();
			AppLog.tagApp().d(text);
			text = "ListChatList Chat size: " + response.getChatsCount() + " " + this.getUniqueID();
			Utils.logChat(text);

			// The callback receives the raw protobuf reply before any local processing, so it sees
			// every chat, including ones later filtered as outdated.
			if (this.callback != null)
				this.callback.onResponse(response);
			// filled from a parallel stream below, so the maps must be thread-safe
			final Map<String, Chat> chatMap = Collections.synchronizedMap(new HashMap<>());
			final Map<String, Message> messageMap = Collections.synchronizedMap(new HashMap<>());
			// Streams exist only from API level N, so older devices convert the chats one by one.
			// Both paths fill the same two maps through processChatData; on the parallel path,
			// that method and any ChatManager update it makes run on worker threads.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				Stream<CommModel.Chat> stream = response.getChatsList().stream();
				stream.parallel().forEach(new Consumer<CommModel.Chat>() {
					@Override
					public void accept(CommModel.Chat chat) {
						processChatData(chat, chatMap, messageMap);
					}
				});
				stream.close();
			} else {
				for (int i = 0; i < response.getChatsCount(); i++) {
					CommModel.Chat chat = response.getChats(i);
					processChatData(chat, chatMap, messageMap);
				}
			}
			text = "ListChatList update view map: " + chatMap.size() + " " + this.getUniqueID();
			Utils.logChat(text);
			Log.e(TAG, text);
			// Filtering must run after all chats are converted and before the view event and the
			// database write, so outdated chats reach neither of them.
			removeOutDateChat(chatMap);
			UpdateChatListViewEvent updateEvent = new UpdateChatListViewEvent(chatMap);
			EventBus eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(updateEvent);
			// insertOrUpdateWithoutEvent fills a ChatList whose values become the list that
			// insertMulti writes; the view event for these chats was already posted above.
			ItemCollection chatData = new ChatList();
			chatData.insertOrUpdateWithoutEvent(chatMap);
			ArrayList<Chat> arrayList = new ArrayList<>(chatData.getValueCollection());
			OttRepository.getInstance().getChatDataSource().insertMulti(arrayList);
			// Unread totals are recomputed after the database write, and then ApiChatEvent is
			// posted.
			ChatManager.getInstance().updateUnreadCount();
			ApiChatEvent apiChatEvent = new ApiChatEvent();
			eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(apiChatEvent);
			// The server's reply time becomes the sync point that the next non-default
			// buildRequest sends; saveToDb runs even when there is no session.
			if (SessionManager.getInstance().getSession() != null)
				SessionManager.getInstance().getSession().setChatLastUpdate(reply.getTime());
			SessionManager.getInstance().saveToDb();
			messageId = -7505;
		} else {
			messageId = R.string.system_error;
		}
		Message2 resultEvent = new Message2(messageId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null)
			eventBus.post(resultEvent);
	}

	/**
	 * Converts one protobuf chat into a Chat, and its last message into a Message, each keyed by
	 * id in the given maps; a repeated id overwrites the earlier entry. On the parallel path this
	 * runs concurrently, which is why the maps passed in are synchronized.
	 */
	private void processChatData(CommModel.Chat chat, Map<String, Chat> chatMap, Map<String, Message> messageMap) {
		Chat cChat = new Chat(chat.getChatId());
		ChatList.copy(cChat, chat);
		// removeOutDateChat and the active-chat check below compare this stamp against the
		// in-memory chats.
		cChat.setLastUpdateTime(getUniqueID());
		chatMap.put(cChat.getId(), cChat);

		Message msg = new Message(chat.getLastMessage().getMessageId());
		MessageList.copy(msg, chat.getLastMessage());
		messageMap.put(msg.getId(), msg);

		// Only the chat currently open in ChatManager is pushed live here; the other chats wait
		// for the list event that processReply posts.
		if (ChatManager.getInstance() != null && ChatManager.getInstance().getChat() != null
				&& ChatManager.getInstance().getChat().getId().equals(cChat.getId())) {
			// update chat nếu có active
			Chat chatInMem = ChatManager.getInstance().getMapChat().get(cChat.getId());
			if (chatInMem != null) {
				long lastUpdateTime = chatInMem.getLastUpdateTime();
				// A newer in-memory copy blocks the live update, but the chat has already been put
				// into chatMap; removeOutDateChat drops it from there later.
				if (getUniqueID() < lastUpdateTime) {
					AppLog.tagApp().e(TAG + " processChatData getUniqueID < lastUpdateTime remove");
					AppLog.tagApp().e(
							TAG + " processChatData getUniqueID " + getUniqueID() + " lastUpdateTime "
									+ lastUpdateTime);
					Utils.logChat(TAG + " processChatData getUniqueID < lastUpdateTime return");
					return;
				}
			}
			String text = TAG + " processChatData update chat " + cChat.getName() + " unread count "
					+ cChat.getUnReadCount();
			AppLog.tagApp().e(text);
			Utils.logChat(text);
			ChatManager.getInstance().setChat(cChat);
			UpdateCountChatViewEvent countEvent = new UpdateCountChatViewEvent(cChat);
			EventBus eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(countEvent);
		}
	}
}
