/*
 * Loads a page of older messages for a chat, taking the given message as the reference point. It
 * queries the local store with that message's time. A non-empty page goes to the active chat's
 * view, followed by LoadMoreEvent(false). An empty page is requested from the server through
 * ListHistoryOperation.
 */
package vn.briveren.ott.operation.message;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.task.OperationTask;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LoadMoreEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;

import org.apache.commons.lang3.StringUtils;
public class LoadMoreMessageOperation extends OperationTask {
    public Chat chat = null;
    public Message message = null;

    public LoadMoreMessageOperation(Chat chat, Message message) {
        this.chat = chat;
        this.message = message;
    }

    @Override
    public <T> T execute() {

        AppLog.tagApp().d("Execute LoadMoreMessage");

        if (chat == null) return null;

        // The reference message must exist and have a non-empty id. Its time, not its id, becomes
        // the query key below.
        if (message == null || TextUtils.isEmpty(message.getId())) return null;

        // The key passes the message time as a decimal string, so a time of 1700 becomes "1700".
        Map<String , Message> messages = OttRepository.getInstance().getMessageDataSource()
                .getMessageListOffsetID(chat.getId(), String.valueOf(message.getTime()));
        // A null result stops here without a server request, while an empty map takes the server
        // branch below.
        if (messages == null) {
            AppLog.tagApp().d("Message null");
            return null;
        }


        AppLog.tagApp().d("Message count: " + messages.size());
        // set data in gui
        if (messages.size() > 0) {
            // update message view
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                EventService eventService = EventService.getInstance();
                UpdateMessageListViewEvent event = new UpdateMessageListViewEvent(messages);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                EventService loadMoreService = EventService.getInstance();
                // Posted after UpdateMessageListViewEvent, so subscribers see the new messages
                // before this event arrives.
                LoadMoreEvent loadMoreEvent = new LoadMoreEvent(false);
                EventBus loadMoreBus = loadMoreService.eventBus;
                if (loadMoreBus != null) {
                    loadMoreBus.post(loadMoreEvent);
                }

            }
        } else {
            // load more from server
            String topId = StringUtils.isEmpty(chat.getLowerId()) ? message.getId() : chat.getLowerId();
            new ListHistoryOperation(chat, topId).fire();
        }

        return null;
    }

}
