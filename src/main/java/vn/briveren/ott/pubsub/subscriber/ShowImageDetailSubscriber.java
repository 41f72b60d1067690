/*
 * Callback showImageDetail takes a ShowImageDetailEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ShowImageDetailEvent;

public class ShowImageDetailSubscriber {
    public void showImageDetail(ShowImageDetailEvent event) {

    }
}
