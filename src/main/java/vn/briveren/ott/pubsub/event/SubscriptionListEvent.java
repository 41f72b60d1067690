/*
 * Wraps a list of protobuf Subscription messages from CommAccount.ListSubscription.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.core.protobuf.comm.CommAccount;

public class SubscriptionListEvent {

    /**
     * Starts null and then holds exactly the list reference passed in, so a null argument keeps it
     * null and the caller shares the same list.
     */
    public List<CommAccount.ListSubscription.Subscription> subscriptionList = null;

    public SubscriptionListEvent(List<CommAccount.ListSubscription.Subscription> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public List<CommAccount.ListSubscription.Subscription> getSubscriptionList() {
        return subscriptionList;
    }
}
