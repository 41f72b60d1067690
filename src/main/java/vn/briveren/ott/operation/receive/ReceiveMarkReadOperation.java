package vn.briveren.ott.operation.receive;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.Base64Util;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;

/**
 * Applies a read receipt. The listed messages are marked seen, the chat's unread count drops by
 * the number found, and the open chat and chat list views are refreshed.
 */
public class ReceiveMarkReadOperation extends ReceiveOperation {
  public final String TAG = ReceiveMarkReadOperation.class.getSimpleName();

  public ReceiveMarkReadOperation(byte[] data) {
    super(data, CommMessage.ReceiveRead.rECEIVEREAD);
  }

  @Override public <T> T execute() {
    if (!getReceive().hasExtension(CommMessage.ReceiveRead.rECEIVEREAD)) {
      Log.e(TAG, "execute: ");
      AppLog.tagApp().d("ReceiveRead had no extension");
    } else {
      CommMessage.ReceiveRead receiveRead =
          getReceive().getExtension(CommMessage.ReceiveRead.rECEIVEREAD);

      List<CommMessage.ReceiveRead.ReadMessage> readMessageList =
          receiveRead.getReadMessagesList();

      Chat chat =
          OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(receiveRead.getChatId()));

      // An unknown chat ends processing here, so the ApiChatEvent at the end is not posted.
      if (chat == null) {
        AppLog.tagApp().detailError("Chat null");
        return null;
      }

      if (readMessageList != null && readMessageList.size() > 0) {
        // Keyed by message id, so an id repeated in the receipt is counted once. For example, ids
        // A, A and B give 2.
        Map<String, Message> updateListMessage = new HashMap<>();
        for (CommMessage.ReceiveRead.ReadMessage readMessage : readMessageList) {
          Message msg = OttRepository.getInstance()
              .getMessageDataSource()
              .getMessage(Base64Util.hexToBase64(readMessage.getMessageId()));

          // Messages not stored locally are neither updated nor counted.
          if (msg != null) {
            msg.setStatus(Message.Status.MSG_SEEN);
            updateListMessage.put(msg.getId(), msg);

            OttRepository.getInstance()
                .getMessageDataSource()
                .insertMessage(msg);
          }
        }

        int numberMsg = updateListMessage.size();
        // The count is lowered only if it would not go below zero. With 2 unread and 3 marked, the
        // count, the stored chat and the chat view event are all left as they are.
        if (chat.getUnReadCount() >= numberMsg) {
          chat.setUnReadCount(chat.getUnReadCount() - numberMsg);
          chat.setLastUpdateTime(getUniqueID());
          // The in-memory chat map is updated before updateUnreadCount runs.
          ChatManager.getInstance().getMapChat().put(chat.getId(), chat);

          OttRepository.getInstance().getChatDataSource().insert(chat);
          ChatManager.getInstance().updateUnreadCount();

          EventService eventService = EventService.getInstance();
          UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
          EventBus eventBus = eventService.eventBus;
          if (eventBus != null) {
            eventBus.post(updateChatViewEvent);
          }
        }

        //Cập nhật trạng thái các tin nhắn
        if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
          ChatManager.getInstance().setChat(chat);

          EventService eventService = EventService.getInstance();
          UpdateCountChatViewEvent updateCountChatViewEvent = new UpdateCountChatViewEvent(chat);
          EventBus eventBus = eventService.eventBus;
          if (eventBus != null) {
            eventBus.post(updateCountChatViewEvent);
          }
          // Hien thi trang thai cac tin nhan
          UpdateMessageListViewEvent updateMessageListViewEvent =
              new UpdateMessageListViewEvent(false, updateListMessage, true);
          updateMessageListViewEvent.setNeedCheckUnreadDivider(false);
          EventBus messageListEventBus = EventService.getInstance().eventBus;
          if (messageListEventBus != null) {
            messageListEventBus.post(updateMessageListViewEvent);
          }
        }

        // For an offline peer chat, the contact's online state is refreshed only when the stored
        // contact has a non-zero active time.
        if (chat.getType() == Chat.Type.PEER && !chat.getOnline()) {
          Contact contact =
              OttRepository.getInstance().getContactDataSource().getContactWithTel(chat.getContactTel());
          if (contact != null) {
            if (contact.getActiveTime() != 0) {
              ContactManager.getInstance().updateContactOnline(contact);
            }
          }
        }
      }

      // Posted whenever the chat was found, even when the receipt listed no messages.
      EventService eventService = EventService.getInstance();
      ApiChatEvent apiChatEvent = new ApiChatEvent();
      EventBus eventBus = eventService.eventBus;
      if (eventBus != null) {
        eventBus.post(apiChatEvent);
      }
    }

    return null;
  }
}
