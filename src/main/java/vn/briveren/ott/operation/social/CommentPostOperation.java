/*
 * Sends a comment on a post over a TCP operation and reports the outcome as a Message2 event.
 * buildRequest needs both the post id and the text. processReply checks the reply type, the
 * CommentPost extension and its post id and comment fields, then posts one Message2 whatever the
 * result.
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
import vn.briveren.ott.model.social.Comment;

public class CommentPostOperation extends TCPOperation {
	public ByteString postId = null;
	public String text = null;
	
	/**
	 * Passes 307 and the CommentPost extension id to TCPOperation; processReply uses the same
	 * extension id to read the reply.
	 */
	public CommentPostOperation(ByteString _id, String _text) {
		super(307, CommSocial.CommentPost.iD);
		this.postId = _id;
		this.text = _text;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.EditPost Request");
		CommSocial.CommentPost.Request.Builder builder = CommSocial.CommentPost.Request.newBuilder();
		// postId and text must both be non-null here, otherwise no body is built and null is
		// returned.
		if (postId != null && text != null) {
			builder.setPostId(postId);
			builder.setText(text);
		} else {
			AppLog.tagApp().detailError("CommSocial.CommentPost miss post id or text param");
			return null;
		}
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.CommentPost reply: ")));
		// Only a missing type, a missing extension or a missing post id or comment switch this to
		// system_error. An unrecognised reply type is logged but leaves it at -7505.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.CommentPost has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.CommentPost.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.CommentPost done");
						CommSocial.CommentPost.Reply extension = reply.getExtension(CommSocial.CommentPost.iD);
						// Both fields must be present for the reply to count as a success.
						if (extension.hasPostId() && extension.hasComment()) {
							@SuppressWarnings("unused")
							Comment comment = Comment.copy(null, extension.getComment());
						} else {
							AppLog.tagApp().detailError("CommSocial.CommentPost has not post id or comment");
							messageID = R.string.system_error;
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.CommentPost has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.CommentPost type: ")));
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
