package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CallListDetailEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class CallListDetailSubscriber {
    public void onCallListDetail(CallListDetailEvent event) {

    }
}
