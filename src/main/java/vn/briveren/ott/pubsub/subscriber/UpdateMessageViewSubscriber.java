package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateMessageViewSubscriber {
    public void onEvent(ChatMoreDeleteEvent event) {

    }

    public void onUpdateMessageView(UpdateMessageViewEvent event) {

    }
}
