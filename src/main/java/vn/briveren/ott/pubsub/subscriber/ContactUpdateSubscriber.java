/*
 * Abstract, yet its only callback is empty, so subclasses need not override it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ContactUpdateEvent;

public abstract class ContactUpdateSubscriber {
    public void onContactUpdateEvent(ContactUpdateEvent event) {
    }
}
