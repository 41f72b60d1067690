/*
 * Callback onUpdateMessageListView takes an UpdateCountChatViewEvent; its body is empty unless
 * overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateCountChatViewEvent;

public class UpdateCountChatViewSubscriber {
    public void onUpdateMessageListView(UpdateCountChatViewEvent event) {

    }
}
