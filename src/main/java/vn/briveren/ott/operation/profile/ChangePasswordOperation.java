/*
 * Sends the current and new password plus a kick-others flag as a protobuf request over TCP, and
 * turns the server's reply into bus events. processReply first posts a Metadata. On a type 0 reply
 * carrying the ChangePassword extension it then posts a ChangePasswordEvent. It finishes by
 * posting a Message2 carrying either an error string id or the untouched starting value.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.ChangePasswordEvent;

/**
 * Changes the account password over TCP; success raises a ChangePasswordEvent, and every outcome
 * ends with an Message2.
 */
public class ChangePasswordOperation extends TCPOperation {
	public String oldPassword;
	public String newPassword;
	public boolean kickOut;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().d("Process reply: ChangePassword");
		EventService eventService = EventService.getSharedInstance();
		Metadata hideEvent = new Metadata();
		EventBus bus = eventService.eventBus;
		if (bus != null) {
			bus.post(hideEvent);
		}
		// Starting value kept only on success; every error branch replaces it with a string
		// resource id before the Message2 below is built.
		int msgId = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("ChangePassword has not type");
			msgId = R.string.system_error;
		} else {
			if (reply.getType() == 0 ) {
				if (reply.hasExtension(CommProfile.ChangePassword.iD)) {
					EventService notifyService = EventService.getSharedInstance();
					ChangePasswordEvent event = new ChangePasswordEvent();
					EventBus notifyBus = notifyService.eventBus;
					if (notifyBus != null) {
						notifyBus.post(event);
					}
				} else {
					AppLog.tagApp().detailError("ChangePassword has not Extension");
					msgId = R.string.system_error;
				}
			} else {
				AppLog.tagApp().detailError("ChangePassword type: " + reply.getType());
				// Types 1 and 2 both map to the invalid-password text; any other nonzero type, for
				// example 5, falls to system_error.
				if (reply.getType() == 1 || reply.getType() == 2) {
					msgId = R.string.password_invalid_value;
				} else {
					msgId = R.string.system_error;
				}
			}
		}
		// Built on every path, including success, where it carries -7505 rather than a string id.
		Message2 errorEvent = new Message2(msgId);
		EventBus errorBus = EventService.getSharedInstance().eventBus;
		if (errorBus != null) {
			errorBus.post(errorEvent);
		}
	}

	public ChangePasswordOperation(String oldPassword, String newPassword, boolean kickOut) {
		// 105 and the extension id go to the TCPOperation constructor; processReply looks for that
		// same extension id in the reply.
		super(105, CommProfile.ChangePassword.iD);
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.kickOut = kickOut;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build Request: ChangePassword");
		CommProfile.ChangePassword.Request.Builder builder = CommProfile.ChangePassword.Request.newBuilder();
		// Generated protobuf setters reject null, so oldPassword and newPassword need to be
		// non-null when this runs.
		builder.setCurrent(this.oldPassword);
		builder.setPassword(this.newPassword);
		builder.setKickOthers(this.kickOut);
		return builder.build().toByteArray();
	}
}
