/*
 * Callback for UnPinAllEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UnPinAllEvent;

public class UnPinAllSubscriber {
    public void onUnPinAllEvent(UnPinAllEvent event) {

    }
}
