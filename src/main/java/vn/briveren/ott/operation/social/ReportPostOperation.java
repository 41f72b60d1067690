/*
 * Sends a report against a post, with the report text, and turns the server reply into a status
 * message on the app event bus. buildRequest serializes only when both the post id and non-blank
 * text are present. processReply walks the reply type, the extension and the echoed post id and
 * text in turn. It ends by posting one Message2 carrying either the initial id or
 * R.string.system_error.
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


public class ReportPostOperation extends TCPOperation {
    /**
     * Both fields are public and set by the constructor; buildRequest reads them when it runs, so
     * changing them before sending changes the payload.
     */
    public ByteString postId = null;
    public String text = null;

    public ReportPostOperation(ByteString postId, String text) {
        super(312, CommSocial.ReportPost.iD);
        this.postId = postId;
        this.text = text;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("CommSocial.ReportPost Request");
        CommSocial.ReportPost.Request.Builder builder = CommSocial.ReportPost.Request.newBuilder();
        // A request is built only when postId is non-null and org.apache.commons.lang3.StringUtils.isBlank(text) is false. Otherwise null
        // is returned and nothing is set on the builder.
        if(this.postId != null && !org.apache.commons.lang3.StringUtils.isBlank(this.text)) {
            builder.setPostId(this.postId);
            builder.setText(this.text);
        }else{
            AppLog.tagApp().detailError("CommSocial.ReportPost miss user id param");
            return null;
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ReportPost reply: ")));
        // Stays at this initial value for a well-formed reply and for a non-zero reply type, which
        // is only logged; each missing piece checked below switches it to R.string.system_error.
        int strId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                // check extension
                if (reply.hasExtension(CommSocial.ReportPost.iD)) {
                    AppLog.tagApp().detailInfo("CommSocial.ReportPost done");
                    CommSocial.ReportPost.Reply info = reply.getExtension(CommSocial.ReportPost.iD);
                    if(info.hasPostId() && info.hasText()) {

                    } else {
                        // A type-0 reply that carries the extension but lacks either echoed field
                        // still counts as a system error.
                        AppLog.tagApp().detailError("CommSocial.ReportPost has not post id or text");
                        strId = R.string.system_error;
                    }
                } else {
                    AppLog.tagApp().detailError("CommSocial.ReportPost has not Extension");
                    strId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ReportPost type: ")));
            }
        } else {
            AppLog.tagApp().detailError("Process CommSocial.ReportPost has not type");
            strId = R.string.system_error;
        }
        // Posted at the end of every path, so listeners get exactly one status message per reply,
        // provided the bus exists.
        Message2 message = new Message2(strId);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }
}
