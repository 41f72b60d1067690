/*
 * Carries nearby contacts in one of two forms, chosen by constructor: a map keyed by string, or a
 * ContactList. Whichever form is not passed keeps its default.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;

public class UpdateNearbyListEvent {
    public ContactList          contactList = null;
    /**
     * Built from a ContactList, the event keeps this empty HashMap, so getMap returns an empty
     * map, not null. Built from a map, contactList stays null.
     */
    public Map<String, Contact> map         = new HashMap<>();

    public UpdateNearbyListEvent(Map<String, Contact> contactMap) {
        map = contactMap;
    }

    public UpdateNearbyListEvent(ContactList contactList) {
        this.contactList = contactList;
    }

    public ContactList getContactList() {
        return contactList;
    }

    public Map<String, Contact> getMap() {
        return map;
    }
}
