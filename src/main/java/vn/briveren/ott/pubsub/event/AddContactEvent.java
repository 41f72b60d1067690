/*
 * Holds one Contact in a public field, readable directly or through getContact; the constructor
 * stores it without a null check.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

public class AddContactEvent {

    public Contact contact = null;

    public AddContactEvent(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }


}
