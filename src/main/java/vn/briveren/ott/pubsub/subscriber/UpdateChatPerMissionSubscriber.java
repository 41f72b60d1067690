/*
 * Callback for UpdateChatPerMissionEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;

public class UpdateChatPerMissionSubscriber {
    public void updateChatPerMission(UpdateChatPerMissionEvent event) {

    }

}
