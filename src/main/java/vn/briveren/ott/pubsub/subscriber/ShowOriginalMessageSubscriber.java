/*
 * Callback for ShowOriginalMessageEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowOriginalMessageEvent;

public class ShowOriginalMessageSubscriber {
    public void onShowOriginalMessage(ShowOriginalMessageEvent event) {

    }
}
