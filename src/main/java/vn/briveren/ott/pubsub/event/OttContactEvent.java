/*
 * Carries a list of Contact objects, stored by reference in a public field with no getter.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.model.Contact;

public class OttContactEvent {
    public ArrayList<Contact> listContact;

    public OttContactEvent(ArrayList<Contact> _listContact) {
        this.listContact = _listContact;
    }
}
