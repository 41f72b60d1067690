package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.TypingEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class TypingEventSubcriber {
    public void handleTyping(TypingEvent event) {

    }
}
