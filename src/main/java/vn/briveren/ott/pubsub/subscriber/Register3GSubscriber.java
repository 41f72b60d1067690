package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.Register3GEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class Register3GSubscriber {
    public void onHandlerRegister3GEvent(Register3GEvent event) {

    }
}
