/*
 * Asks the server to delete one comment from a post and reports the result as a Message2 event.
 * buildRequest builds no body unless both ids are set. processReply treats a reply as a success
 * when its type is 0, the DeleteComment extension is present and it echoes both a post id and a
 * comment id. No local data is changed.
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

public class DeleteCommentOperation extends TCPOperation {
	public ByteString postId = null;
	public ByteString commentId = null;
	
	/**
	 * Both ids are needed by buildRequest; a null for either makes it return null.
	 */
	public DeleteCommentOperation(ByteString _postId, ByteString _commentId) {
		super(308, CommSocial.DeleteComment.iD);
		this.postId = _postId;
		this.commentId = _commentId;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.EditPost Request");
		CommSocial.DeleteComment.Request.Builder builder = CommSocial.DeleteComment.Request.newBuilder();
		if (postId != null && commentId != null) {
			builder.setPostId(postId);
			builder.setCommentId(commentId);
		} else {
			AppLog.tagApp().detailError("CommSocial.DeleteComment miss post id or comment id param");
			return null;
		}
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.DeleteComment reply: ")));
		// Replaced by system_error for a missing type, a missing extension or a reply lacking
		// either id. An unrecognised type only logs and keeps -7505.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.DeleteComment has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.DeleteComment.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.DeleteComment done");
						CommSocial.DeleteComment.Reply extension = reply.getExtension(CommSocial.DeleteComment.iD);
						// Only the presence of the echoed ids is checked, not whether they match
						// postId and commentId.
						if (!extension.hasPostId() || !extension.hasCommentId()) {
							AppLog.tagApp().detailError("CommSocial.DeleteComment has not post id or comment id");
							messageID = R.string.system_error;
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.DeleteComment has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.DeleteComment type: ")));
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
