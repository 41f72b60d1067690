/*
 * Callback for JumpMessageEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.JumpMessageEvent;

public class JumpMessageSubscriber {
    public void onJumpMessageEvent(JumpMessageEvent event) {

    }
}
