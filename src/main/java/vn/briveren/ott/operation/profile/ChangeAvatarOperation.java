/*
 * Uploads a new avatar as a multipart HTTP request carrying two files, with the current user's id
 * in the protobuf body and uid/sid parameters. On a successful reply it deletes the first file and
 * asks the media scanner to rescan its path. It then builds the avatar URL from the session's
 * image base URL and the returned avatar name, stores it on the current profile, saves the session
 * and posts UpdateAvatarSuccessEvent. Failure replies are only logged, and no event is posted for
 * them.
 */
package vn.briveren.ott.operation.profile;

import android.content.Intent;
import android.net.Uri;

import app.core.service.ContextService;
import app.core.service.EventService;
import app.download.Base64Util;
import app.list.BaseItem2;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.text.StringUtils;

import org.apache.commons.io.FileUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.UpdateAvatarSuccessEvent;

public class ChangeAvatarOperation extends HTTPMultipartFileOperation {
    /**
     * The first of the two files, the one deleted after success. The second file is only passed to
     * the superclass.
     */
    public File file;

    public ChangeAvatarOperation(String path, String pathBitMap) {
        super(110, CommProfile.ChangeAvatar.iD, new File(path), new File(pathBitMap));
        file = new File(path);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Request ChangeAvatar");

        CommProfile.ChangeAvatar.Request.Builder builder = CommProfile.ChangeAvatar.Request.newBuilder();
        String userId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        String sessionId = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sid", sessionId);

        setParams(params);


        // The profile is SessionManager's when it has one, otherwise
        // AppHelper.getCurrentProfile(). It is null when SessionManager itself is absent, and in
        // that case null is returned instead of request bytes.
        BaseItem2 currentProfile = SessionManager.getInstance() != null ?
                (SessionManager.getInstance().getProfile() != null ? SessionManager.getInstance().getProfile() : AppHelper.getCurrentProfile()) : null;
        if (currentProfile == null) {
            return null;
        }

        // The profile id is Base64-decoded into raw bytes for the request.
        builder.setUserId(Base64Util.parseBase64(currentProfile.getId()));

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process Reply ChangeAvatar");
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ChangeAvatar has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply,
                    AppHelper.newBuilderFromString("ChangeAvatar type: ")));
        } else {
            if (reply.hasExtension(CommProfile.ChangeAvatar.iD)) {
                AppLog.tagApp().detailInfo("ChangeAvatar done");
                CommProfile.ChangeAvatar.Reply extension = reply.getExtension(CommProfile.ChangeAvatar.iD);
                FileUtils.deleteQuietly(file);
                // The broadcast runs after the delete, asking the media scanner to rescan that
                // path.
                ContextService.getInstance().context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // For example, an image base URL of X and an avatar name of a.jpg give X/a.jpg.
                String avatarUrl = SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + extension.getAvatar();
                // Uses the same profile fallback order as buildRequest.
                if (SessionManager.getInstance().getProfile() != null) {
                    SessionManager.getInstance().getProfile().setAvatar(avatarUrl);
                } else if (AppHelper.getCurrentProfile() != null) {
                    AppHelper.getCurrentProfile().setAvatar(avatarUrl);
                }
                SessionManager.getInstance().saveToDb();
                EventService eventService = EventService.getSharedInstance();
                UpdateAvatarSuccessEvent event = new UpdateAvatarSuccessEvent();
                EventBus bus = eventService.eventBus;
                if (bus != null) {
                    bus.post(event);
                }
            } else {
                // No event is posted here or in the two failure branches above, so subscribers
                // hear only about success.
                AppLog.tagApp().detailError("ChangeAvatar has not Extension");
            }
        }
    }
}
