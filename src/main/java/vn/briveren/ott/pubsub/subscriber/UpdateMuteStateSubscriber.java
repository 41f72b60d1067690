package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateMuteStateEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateMuteStateSubscriber {
    public void handleMuteState(UpdateMuteStateEvent event) {

    }
}
