/*
 * Updates an existing post's text, privacy or both, sending only the fields the chosen constructor
 * filled. The post id is required, and buildRequest returns null without it. A successful reply
 * must carry the updated post, which becomes a Post model published as a PostEvent with code 1. A
 * Message2 is posted last in every case.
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
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.pubsub.event.PostEvent;

public class EditPostOperation extends TCPOperation {
	public ByteString postId = null;
	public String text = null;
	// -7505 marks a privacy that is not sent
	public int privacy = -7505;

	/**
	 * Id only: neither text nor privacy is set, so the request carries just the post id.
	 */
	public EditPostOperation(ByteString _postId) {
		super(304, CommSocial.EditPost.iD);
		this.postId = _postId;
	}

	public EditPostOperation(ByteString _postId, String _text) {
		super(304, CommSocial.EditPost.iD);
		this.postId = _postId;
		this.text = _text;
	}
	
	/**
	 * Privacy goes straight into the request as an int, with no mapping from Post.Privacy as in
	 * CreatePost.
	 */
	public EditPostOperation(ByteString _postId, int _privacy) {
		super(304, CommSocial.EditPost.iD);
		this.postId = _postId;
		this.privacy = _privacy;
	}
	
	public EditPostOperation(ByteString _postId, String _text, int _privacy) {
		super(304, CommSocial.EditPost.iD);
		this.postId = _postId;
		this.privacy = _privacy;
		this.text = _text;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.EditPost Request");
		CommSocial.EditPost.Request.Builder builder = CommSocial.EditPost.Request.newBuilder();
		if (postId != null) {
			builder.setPostId(postId);
		} else {
			AppLog.tagApp().detailError("CommSocial.EditPost miss post id param");
			return null;
		}
		// Any value except -7505 is sent, e.g. 1 is sent, while the default left by the text-only
		// constructor is omitted.
		if (privacy != -7505)
			builder.setPrivacy(privacy);
		if (text != null)
			builder.setText(text);
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.EditPost reply: ")));
		// system_error is set for a missing type, extension or post. An unrecognised type is
		// logged and posts -7505, the same as success.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.EditPost has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.EditPost.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.EditPost done");
						CommSocial.EditPost.Reply extension = reply.getExtension(CommSocial.EditPost.iD);
						if (extension.hasPost()) {
							Post post = Post.copy(null, extension.getPost());
							EventService service = EventService.getInstance();
							// Posted before the Message2 below, and only when the shared bus
							// exists.
							PostEvent event = new PostEvent(post, 1);
							EventBus postDispatcher = service.eventBus;
							if (postDispatcher != null) {
								postDispatcher.post(event);
							}
						} else {
							AppLog.tagApp().detailError("CommSocial.EditPost has not post id");
							messageID = R.string.system_error;
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.EditPost has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.EditPost type: ")));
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
