/*
 * Asks the server for the users who liked a post and reports the outcome on the app event bus. The
 * constructor fixes the operation code and the ListUserLike extension id. buildRequest serializes
 * the post id. processReply then checks the reply's type and extension and posts one Message2
 * whose id marks success or failure.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import app.core.service.EventService;
import app.util.AppHelper;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;

public class ListUserLikeOperation extends TCPOperation {
    /**
     * Post id sent in the request; when it is null, buildRequest returns null instead of bytes.
     */
    public ByteString postId = null;

    public ListUserLikeOperation(ByteString postId) {
        // The extension id passed here is the same one processReply uses to detect and read the
        // typed reply.
        super(315, CommSocial.ListUserLike.iD);
        this.postId = postId;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("CommSocial.ListUserLike Request");
        CommSocial.ListUserLike.Request.Builder builder = CommSocial.ListUserLike.Request.newBuilder();
        if(this.postId != null) {
            builder.setPostId(this.postId);
        }else{
            AppLog.tagApp().detailError("CommSocial.ListUserLike miss user id param");
            return null;
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ListUserLike reply: ")));
        // This initial message id is kept when a type-0 reply carries the extension, and also when
        // the type is non-zero, which is only logged; only a missing type or a missing extension
        // replaces it with R.string.system_error.
        int strId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                // check extension
                if (reply.hasExtension(CommSocial.ListUserLike.iD)) {
                    AppLog.tagApp().detailInfo("CommSocial.ListUserLike done");
                    CommSocial.ListUserLike.Reply listUserLikeReply = reply.getExtension(CommSocial.ListUserLike.iD);
                    listUserLikeReply.getUsersList();
                } else {
                    AppLog.tagApp().detailError("CommSocial.ListUserLike has not Extension");
                    strId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ListUserLike type: ")));
            }
        } else {
            AppLog.tagApp().detailError("Process CommSocial.ListUserLike has not type");
            strId = R.string.system_error;
        }
        // One Message2 is posted for every reply, success or failure; if the event bus is null
        // nothing is posted and the result is dropped.
        Message2 message = new Message2(strId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }
}
