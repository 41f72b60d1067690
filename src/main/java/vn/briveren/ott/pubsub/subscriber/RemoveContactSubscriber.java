package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.RemoveContactEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class RemoveContactSubscriber {
    public void onRemoveContact(RemoveContactEvent event) {

    }
}
