/*
 * Requests a page of images, optionally for one user, and reports a status message on the shared
 * event bus. Values come from one of three constructors, plus setLastImageId for the paging
 * cursor, all before the request is built. buildRequest copies only the fields that were given, so
 * every field of the request is optional.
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

public class ListAllImageOperation extends TCPOperation {
	public ByteString userId = null;
	/**
	 * This is the paging cursor. It stays null unless setLastImageId is called, and it must be set
	 * before buildRequest to have any effect.
	 */
	public ByteString lastImageId = null;
	// -7505 means no size was given
	public int size = -7505;

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process CommSocial.ListAllImage reply: " + reply.getType());
		// This stays -7505 on success and on a non-zero type. A missing type or a missing
		// extension switches it to the system error string.
		int errorMsgId = -7505;
		if (reply.hasType()) {
			if(reply.getType() == 0) {
				if (reply.hasExtension(CommSocial.ListAllImage.iD)) {
					AppLog.tagApp().detailInfo("CommSocial.ListAllImage done");
					CommSocial.ListAllImage.Reply extension = reply.getExtension(CommSocial.ListAllImage.iD);
					extension.getImagesList();
				} else {
					AppLog.tagApp().detailError("CommSocial.ListAllImage has not Extension");
					errorMsgId = R.string.system_error;
				}
			} else {
				errorMsgId = -7505;
				AppLog.tagApp().detailError("Process CommSocial.ListAllImage type: " + reply.getType());
			}
		} else {
			AppLog.tagApp().detailError("Process CommSocial.ListAllImage has not type");
			errorMsgId = R.string.system_error;
		}
		Message2 notify = new Message2(errorMsgId);
		EventBus eventBus = EventService.getInstance().eventBus;
		if (eventBus != null) {
			eventBus.post(notify);
		}
	};
	
	public ListAllImageOperation(ByteString userId) {
		super(314, CommSocial.ListAllImage.iD);
		this.userId = userId;
	}
	
	public ListAllImageOperation(int size) {
		super(314, CommSocial.ListAllImage.iD);
		this.size = size;
	}
	
	public ListAllImageOperation(ByteString userId, int size) {
		super(314, CommSocial.ListAllImage.iD);
		this.userId = userId;
		this.size = size;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.ListAllImage Request");
		CommSocial.ListAllImage.Request.Builder builder = CommSocial.ListAllImage.Request.newBuilder();
		if(userId != null)
			builder.setUserId(userId);
		if(lastImageId != null)
			builder.setLastImageId(lastImageId);
		// Because of the sentinel test, a size of exactly -7505 is never sent. Zero and other
		// negative sizes are passed to the builder as given.
		if(size != -7505)
			builder.setSize(size);
		return builder.build().toByteArray();
		
	}
	
	public void setLastImageId(ByteString imageId) {
		lastImageId = imageId;
	}
}
