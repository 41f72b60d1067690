/*
 * Callback onListReactionMessage takes a ListReactionMessageEvent; its body is empty unless a
 * subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ListReactionMessageEvent;

public class LisReactionMessageSubscriber {

    public void onListReactionMessage(ListReactionMessageEvent event) {

    }
}
