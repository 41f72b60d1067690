package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class CreateChatSubcriber {
    public void onAddContact(CreateChatEvent event) {

    }

    public void onCreatePeerChat(CreatePeerChatEvent event) {

    }
}
