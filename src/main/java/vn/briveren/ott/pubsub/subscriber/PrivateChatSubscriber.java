package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.PrivateChatEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class PrivateChatSubscriber {
    public void onUpdatePrivateChat(PrivateChatEvent event) {

    }
}
