package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ForwardFileEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class ForwardFileSubscriber {
    public void handleForwardFile(ForwardFileEvent event) {

    }
}
