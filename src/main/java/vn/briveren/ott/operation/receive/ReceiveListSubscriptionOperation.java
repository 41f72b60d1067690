/*
 * Takes the server's list of subscriptions and hands it to subscribers in a SubscriptionListEvent;
 * nothing is cached, so each reply is seen only by listeners registered at that moment.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.pubsub.event.SubscriptionListEvent;

public class ReceiveListSubscriptionOperation extends ReceiveOperation {

    public ReceiveListSubscriptionOperation(byte[] data) {
        super(data, CommAccount.ReceiveListSubscription.rECEIVELISTSUBSCRIPTION);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailInfo("Receive ReceiveListSubscription");

        // A reply lacking the expected extension is logged as an error and produces no event.
        if (!getReceive().hasExtension(CommAccount.ReceiveListSubscription.rECEIVELISTSUBSCRIPTION)) {
            AppLog.tagApp().detailError("CommAccount.ReceiveListSubscription had no extension");
        } else {
            CommAccount.ReceiveListSubscription getSubscriptionList = getReceive().getExtension(CommAccount.ReceiveListSubscription.rECEIVELISTSUBSCRIPTION);

            // The list comes from the repeated field inside the nested subscriptions message; a
            // protobuf repeated getter yields an empty list rather than null, so an empty reply
            // still posts an event.
            SubscriptionListEvent event = new SubscriptionListEvent(getSubscriptionList.getSubscriptions().getSubscriptionsList());
            EventBus eventBus = EventService.getInstance().eventBus;
            // The post is skipped silently when the event service has no bus.
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
        return null;
    }
}
