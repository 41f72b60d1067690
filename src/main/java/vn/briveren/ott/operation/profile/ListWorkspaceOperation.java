/*
 * Requests the user's workspace list and publishes the server reply to subscribers. processReply
 * posts a Metadata event, then checks the reply type and extension. On success it wraps the
 * ListWorkSpace reply in a ListWorkspaceEvent. It ends by posting a Message2 with the no-message
 * id or system_error.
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
import vn.briveren.ott.pubsub.event.ListWorkspaceEvent;

public class ListWorkspaceOperation extends TCPOperation {

    public ListWorkspaceOperation() {
        super(127, CommProfile.ListWorkSpace.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Metadata goes out first, on every reply, before the type is checked.
        Metadata metadata = new Metadata();
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }
        // -7505: no error message to show
        int messageId = -7505;
        if (reply.hasType()) {
            int type = reply.getType();
            if (type == 0) {
                if (reply.hasExtension(CommProfile.ListWorkSpace.iD)) {
                    CommProfile.ListWorkSpace.Reply data = reply.getExtension(CommProfile.ListWorkSpace.iD);
                    messageId = -7505;

                    // publish event
                    ListWorkspaceEvent event = new ListWorkspaceEvent(data);
                    eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    AppLog.tagApp().detailError("ListWorkSpace has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("ListWorkSpace type: " + type);
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("ListWorkSpace has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 message = new Message2(messageId);
        // Exactly one Message2 is posted per reply: the no-message id on success, system_error
        // otherwise.
        eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    @Override
    public byte[] buildRequest() {
        CommProfile.ListWorkSpace.Request.Builder builder = CommProfile.ListWorkSpace.Request.newBuilder();
        return builder.build().toByteArray();
    }
}
