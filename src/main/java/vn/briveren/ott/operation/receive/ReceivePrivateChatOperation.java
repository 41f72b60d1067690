/*
 * Updates a stored chat's private flag when the server reports a change. The stored chat is
 * changed and saved, and an UpdateChatViewEvent is posted for it. If it is the active chat,
 * ChatManager's copy also gets the flag and a PrivateChatEvent is posted. A chat id with no stored
 * chat is ignored.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.PrivateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

public class ReceivePrivateChatOperation extends ReceiveOperation {

	public ReceivePrivateChatOperation(byte[] receiveData) {
		super(receiveData, CommChat.ReceivePrivateChat.rECEIVEPRIVATECHAT);
	}

	@Override
	public <T> T execute() {
		AppLog.tagApp().detailInfo("ReceivePrivateChat");
		if (!getReceive().hasExtension(CommChat.ReceivePrivateChat.rECEIVEPRIVATECHAT)) {
			AppLog.tagApp().detailError("CommChat.ReceivePrivateChat had no ReceivePrivateChat");
		} else {
			CommChat.ReceivePrivateChat privateChat = getReceive().getExtension(CommChat.ReceivePrivateChat.rECEIVEPRIVATECHAT);
			// The hex id is converted to Base64 for the lookup; an unknown chat skips everything
			// below.
			Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(privateChat.getChatId()));
			if (chat != null) {
				chat.setPrivateChat(privateChat.getIsPrivate());
				OttRepository.getInstance().getChatDataSource().insert(chat);

				// The flag is set on ChatManager's chat as well as on the stored one, so both
				// objects carry the new value before PrivateChatEvent goes out.
				if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
					ChatManager.getInstance().getChat().setPrivateChat(privateChat.getIsPrivate());
					EventService eventService = EventService.getInstance();
					PrivateChatEvent privateChatEvent = new PrivateChatEvent(privateChat.getIsPrivate());
					EventBus eventBus = eventService.eventBus;
					if (eventBus != null) {
						eventBus.post(privateChatEvent);
					}
				}

				// The view event is posted for any known chat, whether it is active or not.
				EventService eventService = EventService.getInstance();
				UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
				EventBus eventBus = eventService.eventBus;
				if (eventBus != null) {
					eventBus.post(chatViewEvent);
				}
			}
		}
		return null;
	}
}
