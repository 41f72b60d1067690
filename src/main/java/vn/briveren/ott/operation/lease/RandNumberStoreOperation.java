/*
 * Requests a random selection from the number store and passes the reply on unchanged.
 * buildRequest sends an empty RandNumberStore request. processReply posts a Metadata, then a
 * LeaseRandomNumberEvent wrapping the reply extension on success, then a Message2.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.pubsub.event.LeaseRandomNumberEvent;

public class RandNumberStoreOperation extends TCPOperation {

	@Override
	public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // Only the success path keeps this value. A missing type, a non-zero type and a missing
        // extension all switch it to system_error.
        int messageId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMynumber.RandNumberStore.iD)) {
                    AppLog.tagApp().d("Process reply: RandNumberStore");
                    CommMynumber.RandNumberStore.Reply extension = reply.getExtension(CommMynumber.RandNumberStore.iD);
                    // The extension is passed as it stands; unlike the register and list
                    // operations, nothing is written to the repository.
                    LeaseRandomNumberEvent event = new LeaseRandomNumberEvent(extension);
                    eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    AppLog.tagApp().detailError("RandNumberStore has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("RandNumberStore type: ")));
                // A non-zero type posts no LeaseRandomNumberEvent, so subscribers learn of the
                // failure only through the Message2.
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("RandNumberStore has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
	}
	
	public RandNumberStoreOperation() {
		// This operation has no fields, so the constructor only passes 451 and the extension id.
		super(451, CommMynumber.RandNumberStore.iD);
	}
	
    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: RandNumberStore");

        // No field is set, so the request is the default message.
        CommMynumber.RandNumberStore.Request.Builder builder = CommMynumber.RandNumberStore.Request.newBuilder();

        return builder.build().toByteArray();
    }
}
