package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.GetContactEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class GetContactSubscriber {
    public void onGetContact(GetContactEvent event) {

    }
}
