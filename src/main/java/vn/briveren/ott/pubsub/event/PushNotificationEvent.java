/*
 * Carries one Message. The constructor always overwrites the null initializer with whatever
 * argument it receives.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class PushNotificationEvent {
    public Message message = null;

    public PushNotificationEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

}
