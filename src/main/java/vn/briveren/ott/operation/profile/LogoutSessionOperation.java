/*
 * Ends one specific login session, chosen by its id, and reports the result through events. The
 * session id given to the constructor is copied into the request by buildRequest. processReply
 * posts Metadata, then a LogoutSessionEvent on a type-0 reply with the extension. It always
 * finishes with a Message2 carrying the no-message id or system_error.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;
import app.model.Metadata;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.LogoutSessionEvent;

public class LogoutSessionOperation extends TCPOperation {

    /**
     * Public, and read only when buildRequest runs, so a change made after construction but before
     * the request is built is what gets sent.
     */
    public ByteString sessionId;


    public LogoutSessionOperation(ByteString sessionId) {
        super(119, CommProfile.LogoutSession.iD);
        this.sessionId = sessionId;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: LogoutSession");

        // -7505: no error message to show
        int messageId = -7505;
        // Metadata is posted before the type check, on every reply.
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        if (reply.hasType()) {
            int type = reply.getType();
            if (type == 0) {
                // Only the extension's presence is tested. The event carries no session id, so
                // subscribers cannot tell from it which session ended.
                if (reply.hasExtension(CommProfile.LogoutSession.iD)) {
                    messageId = -7505;

                    // publish event
                    LogoutSessionEvent event = new LogoutSessionEvent();
                    eventBus = EventService.instance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    AppLog.tagApp().detailError("LogoutSession has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("LogoutSession type: " + type);
                // Every non-zero type gives system_error.
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("LogoutSession has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 message = new Message2(messageId);
        eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: LogoutSession");
        CommProfile.LogoutSession.Request.Builder builder = CommProfile.LogoutSession.Request.newBuilder();
        // Protobuf setters reject null, so a null sessionId makes building the request throw.
        builder.setSessionId(sessionId);
        return builder.build().toByteArray();
    }
}
