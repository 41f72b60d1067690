/*
 * Callback updateMemberSubscriber takes an UpdateMemberPermissionEvent; its body is empty unless
 * overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;

public class UpdateMemberSubscriber {
    public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {

    }
}
