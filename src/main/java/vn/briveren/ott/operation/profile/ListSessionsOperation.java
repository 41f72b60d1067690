/*
 * Asks the server for the user's active login sessions and forwards them to subscribers.
 * processReply first posts an empty Metadata event. On a type-0 reply with the ListSessions
 * extension, it copies the sessions into an ArrayList and posts a ListSessionsEvent. It finishes
 * with a Message2 whose id is either the no-message value or system_error.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.core.service.EventService;
import app.model.Message2;
import app.model.Metadata;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.ListSessionsEvent;

public class ListSessionsOperation extends TCPOperation {

    public ListSessionsOperation() {
        super(117, CommProfile.ListSessions.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process reply: ListSessions");

        // -7505: no error message to show
        int messageId = -7505;
        // Metadata is posted before the reply is examined, so subscribers receive it on every
        // reply, failed ones included.
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        if (reply.hasType()) {
            int type = reply.getType();
            if (type == 0) {
                if (reply.hasExtension(CommProfile.ListSessions.iD)) {
                    CommProfile.ListSessions.Reply data = reply.getExtension(CommProfile.ListSessions.iD);
                    messageId = -7505;

                    // Copying gives the event a mutable ArrayList instead of the read-only
                    // protobuf list. A reply with no sessions yields an empty list, and the event
                    // is still posted.
                    ArrayList<CommProfile.ListSessions.Session> listSession = new ArrayList<CommProfile.ListSessions.Session>();
                    listSession.addAll(data.getSessionsList());

                    // publish event
                    ListSessionsEvent event = new ListSessionsEvent(listSession);
                    eventBus = EventService.instance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    AppLog.tagApp().detailError("ListSessions has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                // Every non-zero reply type maps to system_error; types are not told apart here.
                AppLog.tagApp().detailError("ListSessions type: " + type);
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("ListSessions has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 message = new Message2(messageId);
        // The bus is read from the service again; if it is null, the outcome message is dropped
        // without error.
        eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListSessions");
        CommProfile.ListSessions.Request.Builder builder = CommProfile.ListSessions.Request.newBuilder();
        return builder.build().toByteArray();
    }
}
