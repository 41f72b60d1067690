package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateProfileViewEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateProfileViewSubscriber {
    public void handleUpdateProfileView(UpdateProfileViewEvent event) {

    }
}
