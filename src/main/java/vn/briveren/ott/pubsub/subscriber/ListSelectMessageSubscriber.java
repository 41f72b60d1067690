/*
 * Callback for ListSelectMessageChangeEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ListSelectMessageChangeEvent;

public class ListSelectMessageSubscriber {
    public void onListSelectMessageChangeEvent(ListSelectMessageChangeEvent event) {

    }
}
