/*
 * Wraps one Contact, stored as passed to the constructor and read via getContact.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

public class UnBlockContactEvent {
    public Contact contact = null;

    public UnBlockContactEvent(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
