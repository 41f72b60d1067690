/*
 * Callback onEventDelete takes a ClickCheckBoxChatEvent; its body is empty unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ClickCheckBoxChatEvent;

public class ClickCheckBoxChatSubscriber {
    public void onEventDelete(ClickCheckBoxChatEvent event) {

    }
}
