package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.LostConnectionEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class LostConnectionSubscriber {
    public void handleReconnect(LostConnectionEvent event) {

    }
}
