/*
 * Applies a pushed group-name change. After checking that the extension, chat id and name are
 * present, it Base64-encodes the id and loads the stored chat. It sets the new name, writes the
 * chat back and posts a chat-view update, then an ApiChatEvent. Unlike the avatar handler, it
 * leaves the chat manager's active chat untouched. Unknown chats are skipped, and null is always
 * returned.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

public class ReceiveChangeGroupNameOperation extends ReceiveOperation {
    public ReceiveChangeGroupNameOperation(byte[] bytes) {
        super(bytes, CommChat.ReceiveChangeGroupName.rECEIVECHANGEGROUPNAME);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailInfo("ReceiveChangeGroupName");
        if (!getReceive().hasExtension(CommChat.ReceiveChangeGroupName.rECEIVECHANGEGROUPNAME)) {
            AppLog.tagApp().detailError("CommChat.ReceiveChangeGroupName had no ReceiveChangeGroupName");
            return null;
        }

        CommChat.ReceiveChangeGroupName receiveChangeGroupName
                = getReceive().getExtension(CommChat.ReceiveChangeGroupName.rECEIVECHANGEGROUPNAME);
        // A missing id or name ends processing with an error log and no change to storage.
        if (!receiveChangeGroupName.hasChatId() || !receiveChangeGroupName.hasName()) {
            AppLog.tagApp().detailError("CommChat.ReceiveChangeGroupName null value");
            return null;
        }

        // Stored chats are keyed by the Base64 text of the id bytes, so the raw ByteString must be
        // encoded before lookup.
        String chatId = Base64Util.encodeBase64Object(receiveChangeGroupName.getChatId());
        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(chatId);

        if (null != chat) {
            // The name is stored as received; hasName only proves the field was sent, so an empty
            // name would be saved as is.
            chat.setName(receiveChangeGroupName.getName());
            OttRepository.getInstance().getChatDataSource().insert(chat);
            EventService chatViewService = EventService.getInstance();
            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
            EventBus chatViewBus = chatViewService.eventBus;
            // Posting is skipped when no bus exists, but the saved name is kept.
            if (chatViewBus != null) {
                chatViewBus.post(chatViewEvent);
            }
            EventService apiChatService = EventService.getInstance();
            ApiChatEvent apiChatEvent = new ApiChatEvent();
            EventBus apiChatBus = apiChatService.eventBus;
            if (apiChatBus != null) {
                apiChatBus.post(apiChatEvent);
            }
        }

        return null;
    }
}
