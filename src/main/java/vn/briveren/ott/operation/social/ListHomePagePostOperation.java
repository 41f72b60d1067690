/*
 * Fetches home-page posts, optionally for one user, and publishes them as a map on the shared
 * event bus. Eight constructors combine a user id, a begin key (oldKey), an end key (newKey) and a
 * page size. buildRequest sends only the fields that were set. processReply turns each protobuf
 * post into a Post keyed by its id, posts a PostListHomePagePostEvent, and then posts a Message2
 * with the status id whatever the outcome.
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
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.pubsub.event.PostListHomePagePostEvent;

public class ListHomePagePostOperation extends TCPOperation {
	public ByteString userId = null;
	/**
	 * oldKey is sent as the request's begin key and newKey as its end key. Either may be null, and
	 * both may be set together.
	 */
	public ByteString oldKey = null;
	public ByteString newKey = null;
	// -7505 means no size was given
	public int size = -7505;
	
	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.ListHomePagePost reply: " + reply.getType());
		// This stays -7505 on success and on a non-zero type. A missing type or a missing
		// extension switches it to the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.ListHomePagePost.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.ListHomePagePost done");
					CommSocial.ListHomePagePost.Reply extension = reply.getExtension(CommSocial.ListHomePagePost.iD);
					// No other reply field is checked here, so an empty posts list still yields an
					// event with an empty map.
					List<CommModel.Post> posts = extension.getPostsList();
					AppLog.tagApp().detailDebug("CommSocial.ListHomePagePost done with post list size " + posts.size());
					// Posts that share an id keep only the last one read.
					Map<String, Post> listPost = new HashMap<String, Post>();
					for (CommModel.Post post : posts) {
	        			Post postItem = Post.copy(null, post);
	        			listPost.put(postItem.getId(), postItem);
	        		}
					EventService eventService = EventService.getInstance();
					PostListHomePagePostEvent event = new PostListHomePagePostEvent(listPost);
					EventBus eventBus = eventService.eventBus;
					if (eventBus != null) {
						eventBus.post(event);
					}
				} else {
					AppLog.tagApp().detailError("CommSocial.ListHomePagePost has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.ListHomePagePost type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.ListHomePagePost has not type");
			errorMsgId = R.string.system_error;
		}
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	/**
	 * The no-argument and user-only constructors default the size to 7. The key-only constructors
	 * leave the size at the sentinel, so no size field is sent.
	 */
	public ListHomePagePostOperation() {
		super(301, CommSocial.ListHomePagePost.iD);
		this.size = 7;
	}
	
	public ListHomePagePostOperation(ByteString userId) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.userId = userId;
		this.size = 7;
	}
	
	public ListHomePagePostOperation(ByteString oldKey, ByteString newKey) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.oldKey = oldKey;
		this.newKey = newKey;
	}
	
	public ListHomePagePostOperation(ByteString userId, ByteString oldKey, ByteString newKey) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.oldKey = oldKey;
		this.newKey = newKey;
		this.userId = userId;
	}
	
	public ListHomePagePostOperation(int size) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.size = size;
	}
	
	public ListHomePagePostOperation(ByteString userId, int size) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.userId = userId;
		this.size = size;
	}
	
	/**
	 * newPost chooses which key the post id fills: true makes it the end key and false the begin
	 * key. For example, (u, p, 10, false) sends user u, size 10 and begin key p.
	 */
	public ListHomePagePostOperation(ByteString userId, ByteString postId, int size, boolean newPost) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.userId = userId;
		this.size = size;
		if(newPost)
			newKey = postId;
		else oldKey = postId;
	}
	
	public ListHomePagePostOperation(ByteString postId, int size, boolean newPost) {
		super(301, CommSocial.ListHomePagePost.iD);
		this.size = size;
		if(newPost)
			newKey = postId;
		else oldKey = postId;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.ListHomePagePost Request");
		CommSocial.ListHomePagePost.Request.Builder builder = CommSocial.ListHomePagePost.Request.newBuilder();
		// Each field is copied only when set. A request from the key-only constructor with two
		// null keys therefore carries no fields at all.
		if(size != -7505)
			builder.setSize(size);
		if(newKey != null)
			builder.setEndKey(newKey);
		if(oldKey != null)
			builder.setBeginKey(oldKey);
		if(userId != null)
			builder.setUserId(userId);
		return builder.build().toByteArray();
		
	}
}
