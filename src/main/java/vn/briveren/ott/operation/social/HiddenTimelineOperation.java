/*
 * Sends a request to hide or show one user's timeline and turns the server's reply into a status
 * notification. The constructor stores the user id and the flag. buildRequest serializes them into
 * a HiddenTimeline request. processReply checks the reply's type and extension, then posts a
 * Message2 carrying a message id on the shared event bus.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;

public class HiddenTimelineOperation extends TCPOperation {
	public ByteString userId = null;
	public boolean hidden = false;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.HiddenTimeline reply: " + reply.getType());
		// This starts at -7505 and keeps that value on a successful reply and on a non-zero type.
		// Only a missing type or a missing extension replaces it with the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.HiddenTimeline.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.HiddenTimeline done");
                    CommSocial.HiddenTimeline.Reply extension = reply.getExtension(CommSocial.HiddenTimeline.iD);
                } else {
					AppLog.tagApp().detailError("CommSocial.HiddenTimeline has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.HiddenTimeline type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.HiddenTimeline has not type");
			errorMsgId = R.string.system_error;
		}
		// A Message2 is posted on every path, success included, so subscribers must tell outcomes
		// apart by the id it carries.
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	public HiddenTimelineOperation(ByteString userId, boolean hidden) {
		super(310, CommSocial.HiddenTimeline.iD);
		this.userId = userId;
		this.hidden = hidden;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.HiddenTimeline Request");
		CommSocial.HiddenTimeline.Request.Builder builder = CommSocial.HiddenTimeline.Request.newBuilder();
		// Without a user id no request is built and null is returned. The hidden flag is only
		// written once an id is present.
		if(userId != null) {
			builder.setUserId(userId);
            builder.setHidden(hidden);
		} else {
			AppLog.tagApp().detailError("CommSocial.HiddenTimeline miss user id param");
			return null;
		}
		return builder.build().toByteArray();
		
	}
}
