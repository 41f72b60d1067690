/*
 * Callback add takes an AddMemberEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.AddMemberEvent;

public class AddMemberSubscriber {
    public void add(AddMemberEvent event) {

    }
}
