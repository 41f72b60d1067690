/*
 * Follows or unfollows a user through a TCP operation and reports the outcome as one Message2
 * event. The follow flag is sent together with the user id, so the same operation covers both
 * directions. processReply accepts a type 0 reply whose FollowUser extension echoes a user id and
 * a follow flag, and changes no local state.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import app.util.AppHelper;
import com.google.protobuf.ByteString;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;

public class FollowUserOperation extends TCPOperation {
	public ByteString userId = null;
	/**
	 * true requests a follow and false an unfollow; it is sent only when userId is non-null.
	 */
	public boolean follow = false;
	
	public FollowUserOperation(ByteString _uid, boolean _follow) {
		super(311, CommSocial.FollowUser.iD);
		this.userId = _uid;
		this.follow = _follow;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.FollowUser Request");
		CommSocial.FollowUser.Request.Builder builder = CommSocial.FollowUser.Request.newBuilder();
		// Without a user id the follow flag is not sent either, and the body is null.
		if (userId != null) {
			builder.setUserId(userId);
			builder.setFollow(follow);
		} else {
			AppLog.tagApp().detailError("CommSocial.FollowUser miss user id param");
			return null;
		}
		return builder.build().toByteArray();
	}
	
	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.FollowUser reply: ")));
		// Replaced by system_error for a missing type, extension, user id or follow flag. An
		// unrecognised type keeps -7505.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.FollowUser has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.FollowUser.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.FollowUser done");
						CommSocial.FollowUser.Reply extension = reply.getExtension(CommSocial.FollowUser.iD);
						// Only presence is checked; the echoed flag is not compared with follow.
						if (!extension.hasUserId() || !extension.hasFollow()) {
							AppLog.tagApp().detailError("CommSocial.FollowUser has not user id or follow");
							messageID = R.string.system_error;
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.FollowUser has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.FollowUser type: ")));
					break;
			}
		}
		
		Message2 message = new Message2(messageID);
		EventBus dispatcher = EventService.getInstance().eventBus;
		if (dispatcher != null) {
			dispatcher.post(message);
		}
	}

}
