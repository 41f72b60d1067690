/*
 * Fetches a page of comments for one post and publishes them as a map on the shared event bus. A
 * constructor fixes the post id and, optionally, a cursor and a page size; the size is 7 when none
 * is passed. buildRequest refuses to build without a post id. processReply turns each protobuf
 * comment into a Comment keyed by its id, posts a CommentListEvent, and then posts a Message2 with
 * the status id on every path.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.BaseItem2;
import app.model.Message2;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.social.Comment;
import vn.briveren.ott.pubsub.event.CommentListEvent;

public class ListCommentOperation extends TCPOperation {
	public ByteString postId = null;
	/**
	 * When set, this is sent as the request's lastCommentId field. When null, the field is
	 * omitted.
	 */
	public ByteString lastCommentId = null;
	// -7505 means no size was given
	public int size = -7505;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.ListComment reply: " + reply.getType());
		// This stays -7505 on success and on a non-zero type. A missing type, extension or post id
		// switches it to the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.ListComment.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.ListComment done");
					CommSocial.ListComment.Reply extension = reply.getExtension(CommSocial.ListComment.iD);
					// A reply without a post id publishes no comment list, even if it carries
					// comments.
					if(extension.hasPostId()) {
						List<CommModel.Comment> comments = extension.getCommentsList();
						AppLog.tagApp().detailDebug("CommSocial.ListComment done with post list size " + comments.size());
						// The map is keyed by comment id, so comments that share an id collapse
						// into the last one read. For example, A, B, A' yields two entries, with
						// A' replacing A. A HashMap does not keep the reply's order.
						Map<String, Comment> listComment = new HashMap<String, Comment>();
						for (CommModel.Comment comment : comments) {
		        			Comment cmtItem = Comment.copy(null, comment);
		        			listComment.put(cmtItem.getId(), cmtItem);
		        		}
						EventService eventService = EventService.getInstance();
						CommentListEvent event = new CommentListEvent(listComment);
						EventBus eventBus = eventService.eventBus;
						if (eventBus != null) {
							eventBus.post(event);
						}
					} else {
						errorMsgId = R.string.system_error;
						AppLog.tagApp().detailError("CommSocial.ListComment has not post id");
					}
				} else {
					AppLog.tagApp().detailError("CommSocial.ListComment has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.ListComment type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.ListComment has not type");
			errorMsgId = R.string.system_error;
		}
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	/**
	 * Both constructors without a size argument default to 7, so their requests always carry a
	 * size field.
	 */
	public ListCommentOperation(ByteString postId) {
		super(302, CommSocial.ListComment.iD);
		this.postId = postId;
		this.size = 7;
	}
	
	public ListCommentOperation(ByteString postId, ByteString lastCommentId) {
		super(302, CommSocial.ListComment.iD);
		this.postId = postId;
		this.lastCommentId = lastCommentId;
		this.size = 7;
	}
	
	public ListCommentOperation(ByteString postId, int size) {
		super(302, CommSocial.ListComment.iD);
		this.postId = postId;
		this.size = size;
	}
	
	public ListCommentOperation(ByteString postId, ByteString lastCommentId, int size) {
		super(302, CommSocial.ListComment.iD);
		this.postId = postId;
		this.lastCommentId = lastCommentId;
		this.size = size;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.ListComment Request");
		CommSocial.ListComment.Request.Builder builder = CommSocial.ListComment.Request.newBuilder();
		if(postId != null) {
			builder.setPostId(postId);
			// The size and the cursor are attached only after the post id check. A null post id
			// discards them and returns null.
			if (size != -7505) {
				builder.setSize(size);
			}
			if (lastCommentId != null) {
				builder.setLastCommentId(lastCommentId);
			}
		} else {
			AppLog.tagApp().detailError("CommSocial.ListComment miss post id param");
			return null;
		}
		return builder.build().toByteArray();
		
	}
}
