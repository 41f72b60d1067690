package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.AddContactEvent;
import vn.briveren.ott.pubsub.event.ChatResetDatabaseEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class AddContactSubscriber {
    public void onAddContact(AddContactEvent event) {

    }

    public void onEvent(ChatResetDatabaseEvent event) {

    }
}
