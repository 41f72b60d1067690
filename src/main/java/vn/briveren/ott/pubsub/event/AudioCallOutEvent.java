/*
 * Holds a single Contact in a public field set by the constructor.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

public class AudioCallOutEvent {

    public Contact contact = null;

    public AudioCallOutEvent(Contact contact) {
        this.contact = contact;
    }
}
