/*
 * Shows a chat's locally stored messages and asks the server for more when few are stored. It
 * reads the limited message map for the chat from the repository. It posts
 * UpdateMessageListViewEvent only when that map is non-empty and the chat is the active one, then
 * fires ListMessageOperation whenever fewer than 50 messages were found.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.task.OperationTask;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;

public class LoadMessageListOperation extends OperationTask {
    public Chat chat = null;

    public LoadMessageListOperation(Chat chat) {
        this.chat = chat;
    }

    @Override
    public <T> T execute() {
        // A null chat returns immediately, and nothing is posted or fired.
        if (chat == null) return null;
        // update message view

        Map<String, Message> messageList = OttRepository.getInstance().getMessageDataSource().getMessageListLimited(chat.getId());
        Log.e("LoadMessageList", "messageList.size() = " + messageList.size());
        // The view event needs both stored messages and an active chat. An inactive chat still
        // goes on to the server check below.
        if (messageList.size() > 0 && ChatManager.getInstance().isActiveChat(chat.getId())) {
            // update view
            EventService eventService = EventService.getInstance();
            UpdateMessageListViewEvent event = new UpdateMessageListViewEvent(messageList);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }

        // The threshold check runs regardless of the view update. With 12 stored messages, or with
        // 0, ListMessageOperation is fired; with 50 or more it is skipped.
        if (messageList.size() < 50) {
            new ListMessageOperation(chat).fire();
        }

        AppLog.tagApp().d("Execute LoadMessages: " + messageList.size());
        return null;
    }
}
