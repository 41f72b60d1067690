/*
 * Uploads a new profile cover image as a multipart HTTP request and applies the server's reply to
 * the local profile. buildRequest reads the current profile and session ids from SessionManager,
 * so both must exist before it runs. On success, processReply deletes the uploaded local file,
 * stores the new cover URL, saves the profile and posts a profile update and a Level event. Every
 * reply ends with one Message2 posted on the event bus.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.model.Level;
import app.model.Message2;

import app.util.AppHelper;

import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.pubsub.event.UpdateProfileViewEvent;

import app.text.StringUtils;

import org.apache.commons.io.FileUtils;
public class ChangeCoverOperation extends HTTPMultipartFileOperation {

	/**
	 * Kept apart from the file handed to the superclass so that processReply can delete it quietly
	 * once the server accepts the cover.
	 */
	public File filePath;

	public ChangeCoverOperation(String path){
		super(319, CommSocial.ChangeCover.iD,new File(path));
		filePath = new File(path);
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("Build Request ChangeCover");
		CommSocial.ChangeCover.Request.Builder builder = CommSocial.ChangeCover.Request.newBuilder();
		// orEmpty turns a null id into a string for the form parameters, while the protobuf user
		// id below is decoded with Base64Util straight from the profile id.
		String uid = StringUtils.orEmpty(SessionManager.getInstance().getProfile().getId());
		String sid = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("sid", sid);
		// The uid and sid form fields go alongside the protobuf body, and setParams is called here
		// as a side effect of building that body.
		setParams(params);
		builder.setUserId(Base64Util.parseBase64(SessionManager.getInstance().getProfile().getId()));
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug("Process Reply ChangeCover");
		// Stays -7505 on success; each failure path below replaces it with system_error before the
		// single Message2 post at the end.
		int messageID = -7505;
		
		if (!reply.hasType()){
			AppLog.tagApp().detailError("ChangeCover has not type");
			messageID = R.string.system_error;
		}else{
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.ChangeCover.iD)){
					AppLog.tagApp().detailInfo("ChangeCover done");
					CommSocial.ChangeCover.Reply extension = reply.getExtension(CommSocial.ChangeCover.iD);
					FileUtils.deleteQuietly(filePath);
					// The stored cover is the session's image base URL joined by a slash to the
					// returned relative path, e.g. base B and cover c/1.jpg give B/c/1.jpg.
					SessionManager.getInstance().getProfile().setCover(SessionManager.getInstance().getSession().getImageBaseUrl()+"/"+extension.getCover());
					// Saved before UpdateProfileViewEvent is posted with the same profile object.
					// Each event post here is skipped without logging when the shared bus is null.
					SessionManager.getInstance().saveToDb();
					EventService profileService = EventService.getSharedInstance();
					UpdateProfileViewEvent profileEvent = new UpdateProfileViewEvent(SessionManager.getInstance().getProfile());
					EventBus profileDispatcher = profileService.eventBus;
					if (profileDispatcher != null) {
						profileDispatcher.post(profileEvent);
					}
					EventService levelService = EventService.getSharedInstance();
					Level level = new Level(R.string.profile_change_corver_success);
					EventBus levelDispatcher = levelService.eventBus;
					if (levelDispatcher != null) {
						levelDispatcher.post(level);
					}
					
					}else{
						AppLog.tagApp().detailError("ChangeCover has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("ChangeCover type: ")));
					messageID = R.string.system_error;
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
