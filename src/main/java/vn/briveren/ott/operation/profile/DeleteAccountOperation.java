/*
 * Deletes the account over TCP, sending a password and an OTP in the request. processReply posts a
 * Metadata first. On a type 0 reply with the DeleteAccount extension it then posts a
 * DeleteAccountEvent; other types map to password or OTP messages. A Message2 finishes every path.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.DeleteAccountEvent;

public class DeleteAccountOperation extends TCPOperation {
	public String password;
	public String otp;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().d("Process reply: DeleteAccount");
		EventService eventService = EventService.getInstance();
		Metadata hideEvent = new Metadata();
		EventBus bus = eventService.eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		// Left at -7505 only when the success event is posted.
		int errorContentId = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("DeleteAccount has not type");
			errorContentId = R.string.system_error;
		} else {
			if (reply.getType() == 0 ) {
				if (reply.hasExtension(CommContact.DeleteAccount.iD)) {
					AppLog.tagApp().detailInfo("Process DeleteConversationOperation reply ok");
					EventService notifyService = EventService.getInstance();
					DeleteAccountEvent event = new DeleteAccountEvent();
					EventBus notifyBus = notifyService.eventBus;
					if (notifyBus != null) {
						notifyBus.post(event);
					}
				} else {
					errorContentId = R.string.system_error;
				}
			} else {
				// Note : 1: PASSWORD_WRONG, 2: OTP_NOT_MATCH, 3: OTP_EXPIRE
				switch (reply.getType()) {
					case 1:
						errorContentId = R.string.private_chat_password_wrong;
						break;
					case 2:
						errorContentId = R.string.otp_not_match_value;
						break;
					case 3:
						errorContentId = R.string.otp_expired_value;
						break;
					default:
						errorContentId = R.string.system_error;
				}
				AppLog.tagApp().detailError("DeleteAccount type: " + reply.getType());
			}
		}
		Message2 errorEvent = new Message2(errorContentId);
		EventBus errorBus = EventService.getInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build Request: DeleteAccount");
		CommContact.DeleteAccount.Request.Builder builder = CommContact.DeleteAccount.Request.newBuilder();
		// Generated protobuf setters reject null, so password and otp need to be non-null when
		// this runs.
		builder.setPassword(this.password);
		builder.setOtp(this.otp);
		return builder.build().toByteArray();
	}

	public DeleteAccountOperation(String password, String otp) {
		// 214 and the DeleteAccount extension id go to the TCPOperation constructor; processReply
		// checks the reply for that same extension.
		super(214, CommContact.DeleteAccount.iD);
		this.password = password;
		this.otp = otp;
	}
}
