package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.OTPEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class OTPSubcriber {
    public void handleOtpEvent(OTPEvent event) {

    }
}
