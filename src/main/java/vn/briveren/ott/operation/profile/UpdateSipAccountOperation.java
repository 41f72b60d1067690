/*
 * Sends an UpdateSipAccount request whose domain, password and user name are all set to empty
 * strings, then turns the server's reply into a result code. processReply chooses sendMess from
 * the reply's type and extension. It then posts that code on the EventService bus twice, once
 * wrapped in a Message2 and once in a Level, so listeners of either type see the same outcome.
 */
package vn.briveren.ott.operation.profile;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.model.Level;
import app.model.Message2;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;

import app.core.service.EventService;

public class UpdateSipAccountOperation extends TCPOperation {
	public UpdateSipAccountOperation() {
		super(278, CommCall.UpdateSipAccount.iD);
	}
	
	@Override
	public byte[] buildRequest() {
		Log.d("regSipService", "UpdateSipAccount: ");
		AppLog.tagApp().detailDebug("UpdateSipAccount build request");
		CommCall.UpdateSipAccount.Request.Builder request = CommCall.UpdateSipAccount.Request.newBuilder();
		request.setDomain("");
		request.setPassword("");
		request.setUserName("");
		return request.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		Log.d("regSipService", "reply: ");
		AppLog.tagApp().detailDebug("UpdateSipAccount process reply");
		// sendMess stays -7505 on success and for reply types other than 0; only a missing type, a
		// missing extension or a null reply set it to R.string.system_error.
		int sendMess = -7505;
		if (reply.hasType()) {
			switch (reply.getType()) {
			case 0:
				if (reply.hasExtension(CommCall.UpdateSipAccount.iD)) {
					CommCall.UpdateSipAccount.Reply replyBuilder = reply
							.getExtension(CommCall.UpdateSipAccount.iD);
					if (replyBuilder != null) {
						AppLog.tagApp().detailInfo("UpdateSipAccount OK");						
					} else {
						AppLog.tagApp().detailError("CommCall.UpdateSipAccount.Reply null");
						sendMess = R.string.system_error;
					}
				} else {
					AppLog.tagApp().detailError("GetSipAccount has not Extension");
					sendMess = R.string.system_error;
				}
				break;
			// Non-zero types fall through to default, where sendMess is set to -7505 again, the
			// same as its start value, so these are not reported as system errors.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			default:
				AppLog.tagApp().detailError(AppHelper.appendReplyType(reply,
						AppHelper.newBuilderFromString("GetSipAccount type: ")));
				sendMess = -7505;
				break;			
			}
		} else {
			AppLog.tagApp().detailError("UpdateSipAccount has not type");
			sendMess = R.string.system_error;
		}
		
		// Both posts run on every path, success included; each is skipped only when the bus is
		// null.
		EventService eventService = EventService.getInstance();
		Message2 message = new Message2(sendMess);
		EventBus messageBus = eventService.bus;
		if (messageBus != null) {
			messageBus.post(message);
		}
		Level level = new Level(sendMess);
		EventBus levelBus = EventService.getInstance().bus;
		if (levelBus != null) {
			levelBus.post(level);
		}
	}
}
