/*
 * Asks the server over TCP to leave a chat and, once the server confirms, removes that chat and
 * its messages from local storage. buildRequest needs the Chat given to the constructor and sends
 * its decoded base64 ID. processReply posts a Metadata event first for every reply, then on
 * success deletes local data, refreshes the unread count and chat list, and notifies views; a 1009
 * reply type instead posts a permission error event.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;
import app.model.Metadata;

import app.download.Base64Util;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateLeaveGroupViewEvent;

public class LeaveChatOperation extends TCPOperation {
	public Chat chat;

	public LeaveChatOperation(Chat chat) {
		super(145, CommChat.LeaveChat.iD);
		this.chat = chat;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailInfo("Build LeaveChat Request");
		// Without a chat there is no ID to send, so a null request body is returned.
		if (this.chat == null) {
			AppLog.tagApp().detailError("LeaveChat Request - chat null");
			return null;
		}

		CommChat.LeaveChat.Request.Builder b = CommChat.LeaveChat.Request.newBuilder();
		b.setChatId(Base64Util.parseBase64(this.chat.getId()));

		return b.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		EventService instance = EventService.getInstance();
		Metadata metadata = new Metadata();
		EventBus eventBus = instance.eventBus;
		if (eventBus != null) {
			eventBus.post(metadata);
		}
		AppLog.tagApp().e(new StringBuilder("Process LeaveChat reply: ").append(reply.getType()).toString());
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("LeaveChat has not type");
		} else {
			if (reply.getType() != 0) {
				// Only 1009 gets an event; any other nonzero type is just logged above. The event
				// is sticky, so a subscriber registering later still receives it.
				if (reply.getType() == 1009) {
					EventService errorService = EventService.getInstance();
					UpdateChatPerMissionErrorEvent errorEvent = new UpdateChatPerMissionErrorEvent(null, 1009);
					EventBus errorBus = errorService.eventBus;
					if (errorBus != null) {
						errorBus.postSticky(errorEvent);
					}
				}
			} else if (reply.hasExtension(CommChat.LeaveChat.iD)) {
				CommChat.LeaveChat.Reply extension = reply.getExtension(CommChat.LeaveChat.iD);

				// The chat is looked up from the ID in the reply, not from this.chat, after
				// converting it with hexToBase64; an unknown ID ends processing with nothing
				// removed.
				Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChatId()));
				if (chat == null) return;

				// Single-entry list of the chat's decoded ID for the UpdateChatViewEvent below,
				// built while the chat's ID is still at hand.
				List<ByteString> chatIdList = new ArrayList<>();
				chatIdList.add(Base64Util.parseBase64(chat.getId()));

				// Messages go before the chat record, and the unread count is recomputed only
				// after both are removed.
				OttRepository.getInstance().getMessageDataSource().removeMessageWitchChat(chat.getId());
				OttRepository.getInstance().getChatDataSource().removeChat(chat.getId());
				ChatManager.getInstance().updateUnreadCount();

				EventService leaveService = EventService.getInstance();
				UpdateLeaveGroupViewEvent leaveEvent = new UpdateLeaveGroupViewEvent(chat.getName());
				EventBus leaveBus = leaveService.eventBus;
				if (leaveBus != null) {
					leaveBus.post(leaveEvent);
				}
				EventService chatService = EventService.getInstance();
				// Carries the removed ID with a null chat, posted sticky so a view subscribing
				// afterwards still receives it.
				UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chatIdList, null);
				EventBus chatBus = chatService.eventBus;
				if (chatBus != null) {
					chatBus.postSticky(chatEvent);
				}
				// The chat list is listed again last, after storage and views have been updated.
				ChatManager.getInstance().listChatList();

			}
		}
	}
}
