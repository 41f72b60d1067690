package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

/**
 * A contact changed; carries its id and the stored contact.
 */
public class UpdateContactEvent {
    public String id;
    public Contact contact;

    public UpdateContactEvent() {
    }

    public UpdateContactEvent(String id, Contact contact) {
        this.id = id;
        this.contact = contact;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
