/*
 * Reports a user with explanatory text and fans the reply out as events on the app event bus.
 * buildRequest converts the user id string to bytes with Base64Util before serializing.
 * processReply posts up to three events in a fixed order. A fresh Metadata goes out before any
 * checks, a ReportUserEvent only when the reply echoes both user id and text, and last a Message2
 * holding the initial id or R.string.system_error.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;

import app.download.Base64Util;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.pubsub.event.ReportUserEvent;


public class ReportUserOperation extends TCPOperation {
    /**
     * Kept as a string and converted to bytes by Base64Util.parseBase64 only when buildRequest
     * runs.
     */
    public String userId = null;
    public String text = null;

    public ReportUserOperation(String userId, String text) {
        super(313, CommSocial.ReportUser.iD);
        this.userId = userId;
        this.text = text;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("CommSocial.ReportUser Request");
        CommSocial.ReportUser.Request.Builder builder = CommSocial.ReportUser.Request.newBuilder();
        // Both checks must pass: userId non-null and org.apache.commons.lang3.StringUtils.isBlank(text) false. Otherwise null is
        // returned.
        if(this.userId != null && !org.apache.commons.lang3.StringUtils.isBlank(this.text)) {
            builder.setUserId(Base64Util.parseBase64(this.userId));
            builder.setText(this.text);
        }else{
            AppLog.tagApp().detailError("CommSocial.ReportUser miss user id param");
            return null;
        }
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ReportUser reply: ")));
        EventService eventService = EventService.getInstance();
        // Posted first, before the reply is inspected, so subscribers see a Metadata event even
        // for error or malformed replies.
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // Same status rule as the post report: the initial value is kept for success and for a
        // non-zero reply type, and replaced by R.string.system_error when the type, the extension
        // or an echoed field is missing.
        int strId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                // check extension
                if (reply.hasExtension(CommSocial.ReportUser.iD)) {
                    AppLog.tagApp().detailInfo("CommSocial.ReportUser done");
                    CommSocial.ReportUser.Reply info = reply.getExtension(CommSocial.ReportUser.iD);
                    if(info.hasUserId() && info.hasText()) {
                        // The service instance and its bus are fetched again here; a null bus at
                        // this point silently skips the ReportUserEvent while the status message
                        // is still attempted below.
                        eventService = EventService.getInstance();
                        ReportUserEvent event = new ReportUserEvent();
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else {
                        AppLog.tagApp().detailError("CommSocial.ReportUser has not post id or text");
                        strId = R.string.system_error;
                    }
                } else {
                    AppLog.tagApp().detailError("CommSocial.ReportUser has not Extension");
                    strId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, new StringBuilder("Process CommSocial.ReportUser type: ")));
            }
        } else {
            AppLog.tagApp().detailError("Process CommSocial.ReportUser has not type");
            strId = R.string.system_error;
        }
        // The final status message goes out for every reply; for a successful reply, subscribers
        // see Metadata, then ReportUserEvent, then Message2.
        Message2 message = new Message2(strId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }
}
