/*
 * Callback for ReactionMessageEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ReactionMessageEvent;

public class ReactionMessageSubscriber {
    public void onReactionMessage(ReactionMessageEvent event) {

    }
}
