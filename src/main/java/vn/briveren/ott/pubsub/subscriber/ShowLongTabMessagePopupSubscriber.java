/*
 * Callback onShowLongTabMessage takes a ShowLongTabMessagePopupEvent; its body is empty unless a
 * subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowLongTabMessagePopupEvent;

public class ShowLongTabMessagePopupSubscriber {
    public void onShowLongTabMessage(ShowLongTabMessagePopupEvent event) {

    }
}
