/*
 * Asks the server over TCP to join one chat and reports the outcome as a JoinChatResultEvent on
 * the shared EventBus. buildRequest decodes the base64 chatId into the request. processReply posts
 * a failure event, tagged with the permission code when the reply type is PERMISSION_JOIN_ERROR,
 * or on success merges the returned chat into local storage and posts a success event carrying it.
 * maximumRetry also posts a failure, so listeners get a result when retries are exhausted.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.JoinChatResultEvent;
import vn.briveren.ott.utils.Utils;

public class JoinChatOperation extends TCPOperation {

	public static final String TAG = JoinChatOperation.class.getSimpleName();
	/**
	 * Reply type compared against in processReply and passed into the failure event, letting
	 * listeners tell a permission refusal from other errors.
	 */
	public static int PERMISSION_JOIN_ERROR = 1;
	public String chatId;

	public JoinChatOperation(String chatId) {
		super(161, CommChat.JoinChat.iD);

		this.chatId = chatId;
	}

	@Override
	public byte[] buildRequest() {
		CommChat.JoinChat.Request.Builder b = CommChat.JoinChat.Request.newBuilder();

		b.setChatId(Base64Util.parseBase64(chatId));

		CommChat.JoinChat.Request request = b.build();

		Utils.logChat(TAG + " buildRequest " + request.toString());
		AppLog.tagApp().detailError(TAG + " buildRequest " + request.toString());
		return request.toByteArray();
	}

	@Override
	public void maximumRetry() {
		EventService instance = EventService.getInstance();
		JoinChatResultEvent event = new JoinChatResultEvent(false);
		EventBus eventBus = instance.eventBus;
		if (eventBus != null) {
			eventBus.post(event);
		}
		super.maximumRetry();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		JoinChatResultEvent event;

		if (!reply.hasType()) {
			AppLog.tagApp().detailError("JoinChatOperation has not type");
			EventService instance = EventService.getInstance();
			event = new JoinChatResultEvent(false);
			EventBus eventBus = instance.eventBus;
			if (eventBus != null) {
				eventBus.post(event);
			}

		} else if (reply.getType() != 0) {
			AppLog.tagApp().detailError(new StringBuilder("JoinChatOperation type: ").append(reply.getType()).toString());

			// Type 1 produces a failure tagged with PERMISSION_JOIN_ERROR; any other nonzero type
			// produces a plain failure.
			if (reply.getType() == PERMISSION_JOIN_ERROR) {
				EventService instance = EventService.getInstance();
				event = new JoinChatResultEvent(false, PERMISSION_JOIN_ERROR);
				EventBus eventBus = instance.eventBus;
				if (eventBus != null) {
					eventBus.post(event);
				}

			} else {
				EventService instance = EventService.getInstance();
				event = new JoinChatResultEvent(false);
				EventBus eventBus = instance.eventBus;
				if (eventBus != null) {
					eventBus.post(event);
				}
			}
			// Runs after the event post for every nonzero type, the permission case included.
			replyGeneralErrorType(reply.getType());

		} else if (reply.hasExtension(CommChat.JoinChat.iD)) {
			AppLog.tagApp().e("Process reply: JoinChatOperation");
			CommChat.JoinChat.Reply extension = reply.getExtension(CommChat.JoinChat.iD);
			CommModel.Chat commChat = extension.getChat();

			Log.e(TAG, new StringBuilder().append("execute: commChat ").append(commChat.getName())
					.append(" getOwnerId ").append(commChat.getOwnerId())
					.append(" getPermissionSetting ").append(commChat.getPermissionSetting()).toString());

			// The reply's chat ID goes through Base64Util.hexToBase64 before lookup; an unknown
			// chat gets a new Chat built from the raw reply ID, and ChatList.copy then fills in
			// the remaining fields in both cases.
			Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(commChat.getChatId()));
			if (chat == null) {
				chat = new Chat(commChat.getChatId());
			}
			ChatList.copy(chat, commChat);

			Utils.logChat("Build Request: JoinChatOperation chatId = " + chat.toString());
			// The merged chat is saved before the success event, so listeners reading storage find
			// it.
			OttRepository.getInstance().getChatDataSource().insert(chat);
			EventService instance = EventService.getInstance();
			event = new JoinChatResultEvent(chat, true);
			EventBus eventBus = instance.eventBus;
			if (eventBus != null) {
				eventBus.post(event);
			}

		} else {
			EventService instance = EventService.getInstance();
			event = new JoinChatResultEvent(false);
			EventBus eventBus = instance.eventBus;
			if (eventBus != null) {
				eventBus.post(event);
			}
		}
	}
}
