/*
 * Callback keepAliveActiveTime takes a KeepAliveActiveTimeEvent and does nothing unless
 * overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.KeepAliveActiveTimeEvent;

public class KeepAliveActiveSubscriber {
    public void keepAliveActiveTime(KeepAliveActiveTimeEvent event) {

    }
}
