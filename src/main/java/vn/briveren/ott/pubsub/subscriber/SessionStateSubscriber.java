/*
 * Abstract class whose subclasses must implement onOnlineState for OnlineStateEvent.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.OnlineStateEvent;

public abstract class SessionStateSubscriber {

    public abstract void onOnlineState(OnlineStateEvent event);
}
