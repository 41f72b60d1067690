/*
 * Holds a Contact and an int typeCall.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

public class ClickItemContactEvent {
    public Contact contact;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    public int typeCall;

    public ClickItemContactEvent(Contact contact) {
        this.contact = contact;
    }

    public ClickItemContactEvent(Contact contact, int typeCall) {
        this.contact = contact;
        this.typeCall = typeCall;
    }

}
