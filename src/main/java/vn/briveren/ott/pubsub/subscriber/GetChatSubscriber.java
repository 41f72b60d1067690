/*
 * Two empty callbacks, for GetChatEvent and GroupJsonEvent; a subclass overrides whichever of them
 * it needs, independently.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.GetChatEvent;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;

public class GetChatSubscriber {
    public void onGetChatEvent(GetChatEvent event) {

    }
    public void onGetChatJsonEvent(GroupJsonEvent event) {

    }
}
