/*
 * Callback for CloseChatSettingDialogEvent with an empty body; a subclass overrides it to act on
 * the event.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CloseChatSettingDialogEvent;

public class CloseChatSettingDialogSubscriber {
    public void onCloseChatSettingDialogEvent(CloseChatSettingDialogEvent event) {

    }
}
