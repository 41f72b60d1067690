/*
 * Loads the stored chat list from the repository and, when it is not empty, refreshes unread
 * counts and posts the list to the view.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.task.OperationTask;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.utils.Utils;

public class LoadChatListOperation extends OperationTask {
	public static final String TAG = "LoadChatListOperation";

	public LoadChatListOperation() {
	}

	@Override
	public <T> T execute() {
		// The result is used without a null check, so getChatList must return a map, which is
		// empty when nothing is stored.
		Map<String, Chat> map = OttRepository.getInstance().getChatDataSource().getChatList();
		if (map.size() > 0)
			ChatManager.getInstance().updateUnreadCount();
		AppLog.tagApp().e("LoadChatListOperation CheckEmpty: LoadChatListOperation db : " + map.size());
		String text = "LoadChatListOperation db = " + map.size();
		Utils.logChat(text);
		// An empty store posts no event, which leaves the view as it was; execute always returns
		// null.
		if (map.size() != 0) {
			UpdateChatListViewEvent updateEvent = new UpdateChatListViewEvent(map);
			EventBus eventBus = EventService.getInstance().eventBus;
			if (eventBus != null)
				eventBus.post(updateEvent);
		}
		AppLog.tagApp().e("LoadChatListOperation map.size() = " + map.size());
		return null;
	}
}
