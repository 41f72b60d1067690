/*
 * Callback for ChangePinnedMessageEvent with an empty body, ignored unless a subclass overrides
 * it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ChangePinnedMessageEvent;

public class ChangePinnedMessageSubscriber {
    public void onChangePinnedMessage(ChangePinnedMessageEvent event) {

    }
}
