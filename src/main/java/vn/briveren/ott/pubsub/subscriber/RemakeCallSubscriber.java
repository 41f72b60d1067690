/*
 * Callback reMakeCall takes a ReMakeCallEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ReMakeCallEvent;

public class RemakeCallSubscriber {
    public void reMakeCall(ReMakeCallEvent event) {

    }
}
