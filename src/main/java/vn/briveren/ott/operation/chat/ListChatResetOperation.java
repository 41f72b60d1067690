/*
 * Fetches all chats from time zero and rewrites local chat and last-message storage from the
 * reply. buildRequest always sends a last time of 0, so the session's stored sync point plays no
 * part in the request. processReply converts each chat and its last message into maps and writes
 * both through the repository. It then refreshes unread counts, posts ApiChatEvent and then
 * ChatResetDatabaseEvent, and stores the reply time as the new sync point. Every branch ends with
 * a Message2 result event.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
import vn.briveren.ott.pubsub.event.ChatResetDatabaseEvent;

public class ListChatResetOperation extends TCPOperation {
	public static final String TAG = ListChatResetOperation.class.getSimpleName();
	public String workspaceCode = "";

	public ListChatResetOperation() {
		super(163, CommChat.GetChats.iD);
	}

	@Override
	public byte[] buildRequest() {
		String text = "Build Request: ListChatList";
		AppLog.tagApp().e(text);
		CommChat.GetChats.Request.Builder requestBuilder = CommChat.GetChats.Request.newBuilder();
		requestBuilder.setLastTime(0);
		return requestBuilder.build().toByteArray();
	}

	public void setWorkspaceCode(String workspaceCode) {
		this.workspaceCode = workspaceCode;
	}

	public String getWorkspaceCode() {
		return this.workspaceCode;
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		int messageId;
		// The result id follows the same rules as the list operation: system_error for a missing
		// type or a missing GetChats extension, replyGeneralErrorType for a non-zero type, and
		// -7505 after a successful rewrite.
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("ListChatListOperation has not type");
			messageId = R.string.system_error;
		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError("ListChatListOperation type: " + reply.getType());
			messageId = replyGeneralErrorType(reply.getType());
		} else if (reply.hasExtension(CommChat.GetChats.iD)) {
			String text = "Process reply: ListChatResetOperation";
			AppLog.tagApp().e(text);
			CommChat.GetChats.Reply response = reply.getExtension(CommChat.GetChats.iD);
			text = TAG + " Chat size: " + response.getChatsCount();
			AppLog.tagApp().e(text);
			if (this.callback != null)
				this.callback.onResponse(response);
			// Plain HashMaps are enough here because the chats are converted one after another on
			// the calling thread; when a chat or message id repeats, the last entry wins.
			HashMap<String, Chat> chatMap = new HashMap<>();
			HashMap<String, Message> messageMap = new HashMap<>();
			for (int i = 0; i < response.getChatsCount(); i++) {
				CommModel.Chat chatData = response.getChats(i);
				CommModel.Chat chat = response.getChats(i);
				processChatData(chatData, chat, chatMap, messageMap);
			}

			// Unlike the incremental list operation, no outdated-chat filter runs, and both the
			// chats and their last messages are written to storage.
			ItemCollection chatData = new ChatList();
			chatData.insertOrUpdateWithoutEvent(chatMap);
			ArrayList<Chat> arrayList = new ArrayList<Chat>(chatData.getValueCollection());
			OttRepository.getInstance().getChatDataSource().insertMulti(arrayList);

			MessageList messageData = new MessageList();
			messageData.insertOrUpdateWithoutEvent(messageMap);
			OttRepository.getInstance().getMessageDataSource().insertMessageList(messageData);

			// Unread counts are recomputed after both writes, and ApiChatEvent is posted before
			// ChatResetDatabaseEvent.
			ChatManager.getInstance().updateUnreadCount();
			ApiChatEvent apiChatEvent = new ApiChatEvent();
			EventBus eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(apiChatEvent);
			Log.e(TAG, "processReply: ");
			ChatResetDatabaseEvent resetEvent = new ChatResetDatabaseEvent();
			eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(resetEvent);
			// The reply time becomes the sync point that later incremental list requests send.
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
	 * Builds a Chat from chat and a Message from chatData's last message, storing each in its map
	 * by id.
	 */
	private void processChatData(CommModel.Chat chatData, CommModel.Chat chat, Map<String, Chat> chatMap,
			Map<String, Message> messageMap) {
		Chat cChat = new Chat(chat.getChatId());
		ChatList.copy(cChat, chat);
		chatMap.put(cChat.getId(), cChat);

		Message msg = new Message(chatData.getLastMessage().getMessageId());
		MessageList.copy(msg, chatData.getLastMessage());
		messageMap.put(msg.getId(), msg);
	}

}
