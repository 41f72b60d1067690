/*
 * Callback createGroup takes a CreateGroupChatEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CreateGroupChatEvent;

public class CreateGroupChatSubscriber {
    public void createGroup(CreateGroupChatEvent event) {

    }
}
