/*
 * Sends a like or an unlike for one post and reports the outcome on the shared event bus. The
 * constructor stores the post id and the flag, and buildRequest turns them into a LikePost
 * request. processReply checks the reply type, the extension, and that the reply carries both a
 * post id and a like value, then posts a Message2.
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

public class LikePostOperation extends TCPOperation {
	public ByteString postId = null;
	public boolean like = false;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.LikePost reply: " + reply.getType());
		// This stays -7505 unless the reply lacks a type, lacks the extension, or lacks the post
		// id or like value. Each of those cases switches it to the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.LikePost.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.LikePost done");
					CommSocial.LikePost.Reply extension = reply.getExtension(CommSocial.LikePost.iD);
					if(extension.hasPostId() && extension.hasLike()) {
						// a complete reply needs no further handling
					} else {
						errorMsgId = R.string.system_error;
						AppLog.tagApp().detailError("CommSocial.LikePost has not post id or like");
					}
				} else {
					AppLog.tagApp().detailError("CommSocial.LikePost has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.LikePost type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.LikePost has not type");
			errorMsgId = R.string.system_error;
		}
		// This is posted for every reply path, so a successful like also produces a Message2.
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	public LikePostOperation(ByteString postId, boolean like) {
		super(306, CommSocial.LikePost.iD);
		this.postId = postId;
		this.like = like;
	}

	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.LikePost Request");
		CommSocial.LikePost.Request.Builder builder = CommSocial.LikePost.Request.newBuilder();
		// The like flag is set before the id check. When the id is missing, null is returned and
		// the partly filled builder is dropped.
		builder.setLike(like);
		if(postId != null) {
			builder.setPostId(postId);
		} else {
			AppLog.tagApp().detailError("CommSocial.LikePost miss post id param");
			return null;
		}
		return builder.build().toByteArray();
		
	}
}
