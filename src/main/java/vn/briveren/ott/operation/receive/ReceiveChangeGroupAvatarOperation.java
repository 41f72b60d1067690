/*
 * Applies a pushed group-avatar change to the stored chat and tells the views about it. execute
 * first checks that the extension, the chat id and the avatar are present. It then maps the raw id
 * to its Base64 key, rewrites the chat's avatar URL and saves the chat back to the chat data
 * source. Finally it posts update events over the event bus. A message for a chat that is not
 * stored locally has no effect, and every path returns null.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;

public class ReceiveChangeGroupAvatarOperation extends ReceiveOperation {
    public ReceiveChangeGroupAvatarOperation(byte[] bytes) {
        super(bytes, CommChat.ReceiveChangeGroupAvatar.rECEIVECHANGEGROUPAVTAR);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailInfo("ReceiveChangeGroupAvatar");
        // Without the avatar-change extension, getExtension below is never reached and nothing
        // changes.
        if (!getReceive().hasExtension(CommChat.ReceiveChangeGroupAvatar.rECEIVECHANGEGROUPAVTAR)) {
            AppLog.tagApp().detailError("CommChat.ReceiveChangeGroupAvatar had no ReceiveChangeGroupAvatar");
            return null;
        }
        CommChat.ReceiveChangeGroupAvatar receiveChangeGroupAvatar = getReceive().getExtension(CommChat.ReceiveChangeGroupAvatar.rECEIVECHANGEGROUPAVTAR);
        // Both fields are needed: the id finds the chat and the avatar builds its URL, so a
        // missing one ends processing with an error log.
        if (!receiveChangeGroupAvatar.hasChatId() || !receiveChangeGroupAvatar.hasAvatar()) {
            AppLog.tagApp().detailError("CommChat.ReceiveChangeGroupAvatar null value");
            return null;
        }
        // Chats are looked up by the Base64 text of the raw id bytes, so the ByteString is encoded
        // before getChat.
        String chatId = Base64Util.encodeBase64Object(receiveChangeGroupAvatar.getChatId());
        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(chatId);
        if (null != chat) {
            // The avatar field is a name, not a full URL: with an image base URL of B and an
            // avatar of abc, the chat gets B/abc_thumb.png.
            chat.setAvatar(SessionManager.getInstance().getSession().getImageBaseUrl()
                    + "/" + receiveChangeGroupAvatar.getAvatar() + "_thumb.png");
            // The changed chat is written back before any event is posted, so a listener that
            // rereads the chat from storage sees the new avatar.
            OttRepository.getInstance().getChatDataSource().insert(chat);
            EventService chatViewService = EventService.getInstance();
            UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
            EventBus chatViewBus = chatViewService.eventBus;
            // A post is skipped when the service has no bus, but the saved avatar stays in place
            // either way.
            if (chatViewBus != null) {
                chatViewBus.post(chatViewEvent);
            }
            // The chat manager's copy is replaced, and a group-info refresh posted, only when this
            // chat is the active one.
            if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                ChatManager.getInstance().setChat(chat);
                EventService infoGroupService = EventService.getInstance();
                UpdateInfoGroupEvent infoGroupEvent = new UpdateInfoGroupEvent();
                EventBus infoGroupBus = infoGroupService.eventBus;
                if (infoGroupBus != null) {
                    infoGroupBus.post(infoGroupEvent);
                }
            }
            // This data-less event is posted for every stored chat whose avatar changed, whether
            // or not that chat is active.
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
