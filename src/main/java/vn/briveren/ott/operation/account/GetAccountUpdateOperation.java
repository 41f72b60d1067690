/*
 * Sends an empty GetAccountUpdate request and posts the reply's data and status on the
 * EventService bus. On success, processReply wraps the GetAccountUpdate extension in a
 * GetAccountUpdateEvent. A Metadata is posted first and a Message2 status code last, on every
 * reply. Reply type 2 has its own message, str_ewallet_notfound. Other non-zero types go through
 * replyGeneralErrorType. maximumRetry runs the base handling and then posts a Metadata and a
 * system_error Level.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.model.Level;
import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.GetAccountUpdateEvent;

public class GetAccountUpdateOperation extends TCPOperation {
    public GetAccountUpdateOperation() {
        super(248, CommAccount.GetAccountUpdate.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: GetAccountUpdate");
        return CommAccount.GetAccountUpdate.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        // A null eventBus skips each post independently, while the code still computes and logs.
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // Success leaves -7505 in place. For example, type 0 with the extension gives
        // Message2(-7505), type 2 gives str_ewallet_notfound, and type 5 gives whatever
        // replyGeneralErrorType(5) returns.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.GetAccountUpdate.iD)) {
                    AppLog.tagApp().d("Process reply: GetAccountUpdate");

                    CommAccount.GetAccountUpdate.Reply extension = reply.getExtension(CommAccount.GetAccountUpdate.iD);
                    EventService service = EventService.getInstance();
                    // The event is posted before the Message2 below, so the data event goes out
                    // first.
                    GetAccountUpdateEvent event = new GetAccountUpdateEvent(extension);
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }

                } else code = R.string.system_error;
            } else if (reply.getType() == 2) {
                code = R.string.str_ewallet_notfound;
            } else {
                AppLog.tagApp().detailError("GetAccountUpdate type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("GetAccountUpdate has not type");
            code = R.string.system_error;
        }

        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }

    @Override
    public void maximumRetry() {
        // The Metadata and Level are posted after the base handling. The log text is the same one
        // the GetAccount operation uses.
        super.maximumRetry();

        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        Level level = new Level(R.string.system_error);
        AppLog.tagApp().detailError("MAX RETRY GETACCOUNT");
        EventBus errorBus = EventService.getInstance().eventBus;
        if (errorBus != null) {
            errorBus.post(level);
        }
    }
}
