/*
 * Holds a Call and, depending on which of the four constructors is used, a call type, a Contact
 * and a position.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Contact;

public class ClickItemCallEvent {
    public Call call;
    /**
     * Each constructor fills a longer prefix of the arguments, and fields it leaves out keep their
     * defaults: typeCall and position read 0, contact reads null. For example, new
     * ClickItemCallEvent(call, 2) leaves contact null and position 0.
     */
    public int typeCall;
    public Contact contact;
    public int position;

    public ClickItemCallEvent(Call call) {
        this.call = call;
    }

    public ClickItemCallEvent(Call call, int typeCall) {
        this.call = call;
        this.typeCall = typeCall;
    }

    public ClickItemCallEvent(Call call, int typeCall, Contact contact) {
        this.call = call;
        this.typeCall = typeCall;
        this.contact = contact;
    }

    public ClickItemCallEvent(Call call, int typeCall, Contact contact, int position) {
        this.call = call;
        this.typeCall = typeCall;
        this.contact = contact;
        this.position = position;
    }
}
