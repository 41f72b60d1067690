/*
 * Asks the server to end every session except the current one and reports the result through
 * events. processReply posts a Metadata event unconditionally. On a type-0 reply with the
 * LogoutOtherSessions extension, it posts an empty LogoutOtherSessionsEvent. A Message2 with the
 * no-message id or system_error always follows.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Message2;
import app.model.Metadata;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.LogoutOtherSessionsEvent;

public class LogoutOtherSessionsOperation extends TCPOperation {

    public LogoutOtherSessionsOperation() {
        super(118, CommProfile.LogoutOtherSessions.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: LogoutOtherSessions");

        // -7505: no error message to show
        int messageId = -7505;
        // Posted before the reply is checked, so every reply, failed or not, produces a Metadata
        // event.
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        if (reply.hasType()) {
            int type = reply.getType();
            if (type == 0) {
                // Success is signalled by the extension's presence alone; its contents are never
                // read, and the event carries no data.
                if (reply.hasExtension(CommProfile.LogoutOtherSessions.iD)) {
                    messageId = -7505;

                    // publish event
                    LogoutOtherSessionsEvent event = new LogoutOtherSessionsEvent();
                    eventBus = EventService.instance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    AppLog.tagApp().detailError("LogoutOtherSessions has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("LogoutOtherSessions type: " + type);
                // Any non-zero type, whatever its value, collapses to system_error.
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("LogoutOtherSessions has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 message = new Message2(messageId);
        // Reached on every branch, so each reply ends with one Message2 after any
        // LogoutOtherSessionsEvent.
        eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: LogoutOtherSessions");
        CommProfile.LogoutOtherSessions.Request.Builder builder = CommProfile.LogoutOtherSessions.Request.newBuilder();
        return builder.build().toByteArray();
    }
}
