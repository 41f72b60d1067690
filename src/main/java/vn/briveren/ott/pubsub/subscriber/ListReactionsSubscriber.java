/*
 * Callback listReactions takes a ListReactionsEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ListReactionsEvent;

public class ListReactionsSubscriber {
    public void listReactions(ListReactionsEvent event) {

    }
}
