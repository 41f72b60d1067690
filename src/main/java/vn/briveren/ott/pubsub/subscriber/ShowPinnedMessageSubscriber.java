/*
 * Callback onShowPinnedMessageEvent takes a ShowPinnedListMessageEvent; its body is empty unless a
 * subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowPinnedListMessageEvent;

public class ShowPinnedMessageSubscriber {
    public void onShowPinnedMessageEvent(ShowPinnedListMessageEvent event) {

    }
}
