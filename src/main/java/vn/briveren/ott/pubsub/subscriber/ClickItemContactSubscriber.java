/*
 * Callback onEvent takes a ClickItemContactEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ClickItemContactEvent;

public class ClickItemContactSubscriber {
    public void onEvent(ClickItemContactEvent event) {

    }
}
