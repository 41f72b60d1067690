/*
 * Callback for DisConnectedEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.DisConnectedEvent;

public class DisConnectedEventSubscriber {
    public void disConnectedEvent(DisConnectedEvent event) {

    }
}
