package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.VerifyCodeEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class VerifyCodeSubscriber {
    public void onVerifyCodeReceiver(VerifyCodeEvent event) {

    }
}
