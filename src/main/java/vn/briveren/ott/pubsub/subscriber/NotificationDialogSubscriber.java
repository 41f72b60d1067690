package vn.briveren.ott.pubsub.subscriber;

import app.model.Code;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class NotificationDialogSubscriber {
    public void onNotificationDialogError(Code event) {

    }
}
