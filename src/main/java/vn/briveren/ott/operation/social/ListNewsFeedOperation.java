/*
 * Loads a page of the news feed and publishes it on the shared event bus. A constructor sets the
 * begin key, the end key or the page size (20 by default), and buildRequest sends only what was
 * set. processReply posts a fresh Metadata, then a PostListNewsFeedEvent when the reply is
 * complete, then a Message2 with the status id. Subscribers see up to three events per reply, in
 * that order.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.BaseItem2;
import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.pubsub.event.PostListNewsFeedEvent;

public class ListNewsFeedOperation extends TCPOperation {
	public ByteString oldKey = null;
	public ByteString newKey = null;
	// -7505 means no size was given
	public int size = -7505;

	@Override
	public void processReply(CommModel.Reply reply) {
		// Metadata is posted before the reply is examined, so it arrives for failed replies too.
		EventService eventService = EventService.getInstance();
		Metadata metadata = new Metadata();
		EventBus eventBus = eventService.eventBus;
		if (eventBus != null) {
			eventBus.post(metadata);
		}
		// This stays -7505 on success and on a non-zero type. The missing-type and
		// missing-extension branches change it to the system error string.
		int errorMsgId = -7505;
		if(!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.ListNewsFeed has not type");
			errorMsgId = R.string.system_error;
		} else if(reply.getType() != 0){
			AppLog.tagApp().detailError("Process CommSocial.ListNewsFeed type: " + reply.getType());
		} else if(reply.hasExtension(CommSocial.ListNewsFeed.iD)) { // Done
			AppLog.tagApp().d("Process reply: ListNewsFeed");
			CommSocial.ListNewsFeed.Reply extension = reply.getExtension(CommSocial.ListNewsFeed.iD);
			List<CommModel.Post> posts = extension.getPostsList();
			AppLog.tagApp().d("ListNewsFeed size " + posts.size());
			// The map is keyed by post id, so a repeated id keeps the last post read.
			Map<String, Post> listPost = new HashMap<String, Post>();
			for (CommModel.Post post : posts) {
    			Post postItem = Post.copy(null, post);
    			listPost.put(postItem.getId(), postItem);
    		}
			EventService listService = EventService.getInstance();
			PostListNewsFeedEvent event = new PostListNewsFeedEvent(listPost);
			EventBus listBus = listService.eventBus;
			if (listBus != null) {
				listBus.post(event);
			}
		} else {
			AppLog.tagApp().detailError("CommSocial.ListNewsFeed has not Extension");
			errorMsgId = R.string.system_error;
		}
		Message2 notify = new Message2(errorMsgId);
		EventBus notifyBus = EventService.getInstance().eventBus;
		if (notifyBus != null) {
			notifyBus.post(notify);
		}
	};
	
	public ListNewsFeedOperation() {
		super(300, CommSocial.ListNewsFeed.iD);
		this.size = 20;
	}
	
	/**
	 * The size stays at the sentinel here, so requests built from these keys carry no size field.
	 */
	public ListNewsFeedOperation(ByteString oldKey, ByteString newKey) {
		super(300, CommSocial.ListNewsFeed.iD);
		this.oldKey = oldKey;
		this.newKey = newKey;
	}
	
	public ListNewsFeedOperation(int size) {
		super(300, CommSocial.ListNewsFeed.iD);
		this.size = size;
	}
	
	/**
	 * true stores the post id as the end key and false as the begin key. For example, (p, 20,
	 * true) sends size 20 and end key p.
	 */
	public ListNewsFeedOperation(ByteString postId, int size, boolean newPost) {
		super(300, CommSocial.ListNewsFeed.iD);
		this.size = size;
		if(newPost)
			newKey = postId;
		else oldKey = postId;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().d("Build Request: ListNewsFeed");
		CommSocial.ListNewsFeed.Request.Builder builder = CommSocial.ListNewsFeed.Request.newBuilder();
		if(size != -7505)
			builder.setSize(size);
		if(newKey != null)
			builder.setEndKey(newKey);
		if(oldKey != null)
			builder.setBeginKey(oldKey);
		return builder.build().toByteArray();
	}
}
