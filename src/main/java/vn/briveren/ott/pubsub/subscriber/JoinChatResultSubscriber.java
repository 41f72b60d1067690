/*
 * Callback for JoinChatResultEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.JoinChatResultEvent;

public class JoinChatResultSubscriber {
    public void onJoinChatResultEvent(JoinChatResultEvent event) {
    }
}
