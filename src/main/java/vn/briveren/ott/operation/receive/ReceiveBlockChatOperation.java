/*
 * Applies a pushed block-state change to a locally stored chat. execute reads the ReceiveBlockChat
 * extension and looks up the chat through OttRepository by the encoded chat id. It writes the
 * blocked and block values onto that chat and saves it, and refreshes ChatManager when this is the
 * active chat. Finally it posts an UpdateChatViewEvent and an ApiChatEvent, and it always returns
 * null.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

import app.core.service.EventService;

public class ReceiveBlockChatOperation extends ReceiveOperation {
	public ReceiveBlockChatOperation(byte[] receiveAue) {
		super(receiveAue, CommChat.ReceiveBlockChat.rECEIVEBLOCKCHAT);
	}
	
	@Override
	public <T> T execute() {
		AppLog.tagApp().detailInfo("ReceiveBlockChat");
		if (!getReceive().hasExtension(CommChat.ReceiveBlockChat.rECEIVEBLOCKCHAT)) {
			AppLog.tagApp().detailError("CommChat.ReceiveBlockChat had no ReceiveBlockChat");
			return null;
		}
		
		CommChat.ReceiveBlockChat receiveBlockChat = getReceive().getExtension(CommChat.ReceiveBlockChat.rECEIVEBLOCKCHAT);
		// Both chatId and block must be present, otherwise the message is dropped after logging.
		if (!receiveBlockChat.hasChatId() || !receiveBlockChat.hasBlock()) {
			AppLog.tagApp().detailError("CommChat.ReceiveBlockChat null value");
			return null;
		}

		// The chat id bytes go through Base64Util.encodeBase64Object before lookup; a chat not
		// stored locally is ignored, with nothing saved and no events posted.
		Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(receiveBlockChat.getChatId()));
		if (chat != null) {
			chat.setBlocked((receiveBlockChat.getBlocked()));
			chat.setBlock((receiveBlockChat.getBlock()));
			OttRepository.getInstance().getChatDataSource().insert(chat);
			// The active chat in ChatManager is replaced with this updated object so an open
			// conversation shows the new block state.
			if(ChatManager.getInstance().isActiveChat(chat.getId())){
				ChatManager.getInstance().setChat(chat);
			}
			EventService eventService = EventService.getInstance();
			UpdateChatViewEvent updateEvent = new UpdateChatViewEvent(chat.getId(), chat);
			EventBus updateBus = eventService.bus;
			if (updateBus != null) {
				updateBus.post(updateEvent);
			}
			EventService apiEventService = EventService.getInstance();
			ApiChatEvent apiEvent = new ApiChatEvent();
			EventBus apiBus = apiEventService.bus;
			if (apiBus != null) {
				apiBus.post(apiEvent);
			}
		}

		return null;
	}
}
