/*
 * Tells the server over TCP that the user is typing in a chat and reports the outcome.
 * buildRequest sends only the chat id decoded from Base64, and returns null when there is no chat.
 * processReply only logs on success, then posts a Message2 when the event bus exists. The code is
 * -7505 unless the reply lacks a type or the extension, in which case it is the system_error
 * resource id.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;

/**
 * Send Typing
 */
public class SendTypingOperation extends TCPOperation {

	public Chat chat = null;

	public SendTypingOperation(Chat chat) {
		// Passes 174 and the SendTyping extension id to TCPOperation, and the reply is checked for
		// that extension.
		super(174, CommMessage.SendTyping.iD);
		this.chat = chat;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build Request: SendTyping");
		CommMessage.SendTyping.Request.Builder request = CommMessage.SendTyping.Request.newBuilder();
		if (chat == null) {
			return null;
		}
		request.setChatId(Base64Util.parseBase64(chat.getId()));
		CommMessage.SendTyping.Request sendTyping = request.build();
		return sendTyping.toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply rep) {
		int resultCode = -7505;
		if (rep.hasType()) {
			if (rep.getType() == 0) {
				if (rep.hasExtension(CommMessage.SendTyping.iD)) {
					AppLog.tagApp().d("Process reply: SendTyping");
				} else {
					resultCode = R.string.system_error;
					AppLog.tagApp().detailError("SendTyping has not Extension");
				}
			} else {
				resultCode = -7505;
				AppLog.tagApp().detailError("SendTyping type: " + rep.getType());
			}
		} else {
			resultCode = R.string.system_error;
			AppLog.tagApp().detailError("SendTyping has not type");
		}
		EventBus bus = EventService.getInstance().eventBus;
		if (bus != null) {
			bus.post(new Message2(resultCode));
		}
	}

}
