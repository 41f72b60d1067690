/*
 * Requests the list of subscriptions and posts it as a SubscriptionListEvent on the EventService
 * bus. processReply posts a Metadata first. When the reply has type 0 and the ListSubscription
 * extension, it posts the subscriptions list. It always ends with a Message2 status code. Only
 * buildRequest and processReply are overridden here.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.SubscriptionListEvent;

public class ListSubscriptionOperation extends TCPOperation {
    public ListSubscriptionOperation() {
        super(240, CommAccount.ListSubscription.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListSubscription");
        return CommAccount.ListSubscription.Request.newBuilder().build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // The code stays -7505 on success. A missing type or extension sets system_error, and
        // other types use replyGeneralErrorType.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.ListSubscription.iD)) {
                    AppLog.tagApp().d("Process reply: ListSubscription");

                    CommAccount.ListSubscription.Reply extension = reply.getExtension(CommAccount.ListSubscription.iD);
                    // Only the list is passed on, not the whole extension, so subscribers never
                    // see the other fields of the reply.
                    List<CommAccount.ListSubscription.Subscription> l = extension.getSubscriptionsList();
                    // This reuses the bus read at the top of the method instead of fetching
                    // eventBus again. A null bus skips this post.
                    if (bus != null) {
                        bus.post(new SubscriptionListEvent(l));
                    }
                } else code = R.string.system_error;
            } else {
                AppLog.tagApp().detailError("ListSubscription type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("ListSubscription has not type");
            code = R.string.system_error;
        }

        // The Message2 is posted after the list event on every path.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }
}
