/*
 * Fetches the list of card values with an empty request and posts it on the EventService bus.
 * processReply posts a Metadata. When the reply has type 0 and the ListCardValue extension, it
 * also posts a ListCardValueEvent wrapping that extension. It always ends with a Message2 code:
 * -7505 on success, system_error for a missing type or extension, and replyGeneralErrorType for
 * other types. maximumRetry runs the base handling and then posts a Metadata and a system_error
 * Level.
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
import vn.briveren.ott.pubsub.event.ListCardValueEvent;

public class ListCardValueOperation extends TCPOperation {
    public ListCardValueOperation() {
        // The number 246 and the ListCardValue extension id go to TCPOperation. processReply looks
        // up the reply with this same extension id.
        super(246, CommAccount.ListCardValue.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListCardValue");
        return CommAccount.ListCardValue.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // The initial -7505 reaches Message2 only on the success path. Each other branch
        // overwrites it.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.ListCardValue.iD)) {
                    CommAccount.ListCardValue.Reply extension = reply.getExtension(CommAccount.ListCardValue.iD);
                    // The log shows only the count of values. An empty list still counts as
                    // success and still posts the event.
                    AppLog.tagApp().d("Process reply: ListCardValue: " + extension.getValuesList().size());
                    EventService service = EventService.getInstance();
                    // The whole reply extension is wrapped rather than just its values list, so
                    // subscribers read the list from it.
                    ListCardValueEvent event = new ListCardValueEvent(extension);
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else code = R.string.system_error;
            } else {
                AppLog.tagApp().detailError("ListCardValue type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("ListCardValue has not type");
            code = R.string.system_error;
        }

        // The Message2 is posted on every path and always after the ListCardValueEvent.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }

    @Override
    public void maximumRetry() {
        // After the base handling, a Metadata is posted, then a system_error Level, with the same
        // log text as GetAccount.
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
