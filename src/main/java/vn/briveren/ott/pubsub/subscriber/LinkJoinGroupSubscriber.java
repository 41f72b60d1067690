/*
 * Callback for LinkJoinGroupEvent with an empty body unless a subclass overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;

public class LinkJoinGroupSubscriber {
    public void onLinkJoinGroupEvent(LinkJoinGroupEvent event) {

    }
}
