/*
 * Callback onEvent takes a ClickItemCallEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ClickItemCallEvent;

public class ClickItemCallSubscriber {
    public void onEvent(ClickItemCallEvent event) {

    }
}
