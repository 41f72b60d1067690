/*
 * Requests the top-up info with an empty payload and publishes the result on the EventService bus.
 * processReply always posts a Metadata first. When the reply has type 0 and carries the
 * GetScTopupInfo extension, it posts a GetScTopupInfoEvent wrapping that extension. It then posts
 * a Message2 whose code is -7505 on success or a string resource id otherwise. maximumRetry only
 * posts a Metadata after the base handling and adds no error Level.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.GetScTopupInfoEvent;

public class GetScTopupInfoOperation extends TCPOperation {
    public GetScTopupInfoOperation() {
        super(245, CommAccount.GetScTopupInfo.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: GetScTopupInfo");
        return CommAccount.GetScTopupInfo.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // On success the code stays -7505. A missing extension or a missing type sets
        // system_error, and a non-zero type uses replyGeneralErrorType.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.GetScTopupInfo.iD)) {
                    AppLog.tagApp().d("Process reply: GetScTopupInfo");

                    CommAccount.GetScTopupInfo.Reply extension = reply.getExtension(CommAccount.GetScTopupInfo.iD);
                    EventService service = EventService.getInstance();
                    // The whole extension is wrapped, so subscribers read the fields themselves.
                    GetScTopupInfoEvent event = new GetScTopupInfoEvent(extension);
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                    // These two logs run after the event is posted, and each one reads a field of
                    // the same extension.
                    AppLog.tagApp().d("Process reply: GetScTopupInfo" + extension.getActiveSctopup());
                    AppLog.tagApp().d("Process reply: GetScTopupInfo" + extension.getGuide());
                } else code = R.string.system_error;
            } else {
                AppLog.tagApp().detailError("GetScTopupInfo type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("GetScTopupInfo has not type");
            code = R.string.system_error;
        }

        // The Message2 is posted on every path, after any data event.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }

    @Override
    public void maximumRetry() {
        // Unlike processReply, this path posts no Message2 or Level, only the Metadata below.
        super.maximumRetry();

        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }
    }
}
