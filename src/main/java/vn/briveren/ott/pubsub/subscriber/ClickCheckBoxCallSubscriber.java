/*
 * Callback onEventDelete takes a ClickCheckBoxCallEvent; its body is empty unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ClickCheckBoxCallEvent;

public class ClickCheckBoxCallSubscriber {
    public void onEventDelete(ClickCheckBoxCallEvent event) {

    }
}
