/*
 * Callback for ShowOriginalMessageClickEvent whose empty body ignores the click event unless a
 * subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowOriginalMessageClickEvent;

public class ShowOriginalMessageClickSubscriber {
    public void onShowOriginalMessageClickEvent(ShowOriginalMessageClickEvent event) {

    }
}
