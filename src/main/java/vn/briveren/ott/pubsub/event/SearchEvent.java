/*
 * Carries one ContactList through a public field, with no getter.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.ContactList;

public class SearchEvent {
    public ContactList contactList;

    public SearchEvent(ContactList contactList) {
        this.contactList = contactList;
    }

}
