/*
 * Callback for ForwardMessageToChatEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ForwardMessageToChatEvent;

public class ForwardMessageToChatSubscriber {
    public void onForwardMessageToChat(ForwardMessageToChatEvent event) {

    }
}
