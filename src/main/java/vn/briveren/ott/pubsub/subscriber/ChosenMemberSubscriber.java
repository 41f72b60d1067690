/*
 * Callback chosenMember takes a ChosenMemberEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ChosenMemberEvent;

public class ChosenMemberSubscriber {
    public void chosenMember(ChosenMemberEvent event) {

    }
}
