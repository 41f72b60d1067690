/*
 * Its one empty callback takes a ModeSetting directly, not an event object.
 */
package vn.briveren.ott.pubsub.subscriber;

import app.service.registry.config.ModeSetting;

public class InternetConnectionStateSubscriber {

    public void onInternetConnectionState(ModeSetting modeSetting) {

    }

}
