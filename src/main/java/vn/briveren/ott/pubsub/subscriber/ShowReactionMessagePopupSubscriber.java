/*
 * Callback onShowMessageReact takes a ShowReactMessagePopupEvent; its body is empty unless a
 * subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowReactMessagePopupEvent;

public class ShowReactionMessagePopupSubscriber {
    public void onShowMessageReact(ShowReactMessagePopupEvent event) {

    }
}
