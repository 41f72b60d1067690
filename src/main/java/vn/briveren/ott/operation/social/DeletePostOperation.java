/*
 * Deletes one post by id through a TCP operation and reports the result as a single Message2
 * event. buildRequest needs a non-null post id. processReply accepts a type 0 reply that carries
 * the DeletePost extension with a post id, and leaves local data untouched.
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

public class DeletePostOperation extends TCPOperation {
	public ByteString postId = null;

	public DeletePostOperation(ByteString _postId) {
		super(305, CommSocial.DeletePost.iD);
		this.postId = _postId;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.DeletePost Request");
		CommSocial.DeletePost.Request.Builder builder = CommSocial.DeletePost.Request.newBuilder();
		// A null id yields a null body rather than an empty request.
		if (postId != null) {
			builder.setPostId(postId);
		} else {
			AppLog.tagApp().detailError("CommSocial.DeletePost miss post id param");
			return null;
		}
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.DeletePost reply: ")));
		// system_error is set for a missing type, a missing extension or a missing post id.
		// Success and unrecognised types both keep -7505.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.DeletePost has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.DeletePost.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.DeletePost done");
						CommSocial.DeletePost.Reply extension = reply.getExtension(CommSocial.DeletePost.iD);
						// Presence of the post id is the only check; its value is not compared
						// with postId.
						if (!extension.hasPostId()) {
							AppLog.tagApp().detailError("CommSocial.DeletePost has not post id");
							messageID = R.string.system_error;
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.DeletePost has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.DeletePost type: ")));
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
