/*
 * Callback for ForwardMessageEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ForwardMessageEvent;

public class ForwardMessageSubscriber {
    public void onForwardMessageEvent(ForwardMessageEvent event) {

    }
}
