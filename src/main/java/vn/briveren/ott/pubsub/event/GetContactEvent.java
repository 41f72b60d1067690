/*
 * Holds a Contact plus three options (makeCall, isAddFriend and an int fireCode). The three
 * constructors each take one more argument than the last.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Contact;

public class GetContactEvent {

    public Contact contact = null;
    public boolean makeCall = false;
    /**
     * Values a constructor does not take keep their defaults. For example, new GetContactEvent(c,
     * true) gives makeCall true, isAddFriend false and fireCode 0.
     */
    public boolean isAddFriend = false;
    public int fireCode;

    public GetContactEvent(Contact contact, boolean makeCall) {
        this.contact = contact;
        this.makeCall = makeCall;
    }

    public GetContactEvent(Contact contact, boolean makeCall, boolean isAddFriend) {
        this.contact = contact;
        this.makeCall = makeCall;
        this.isAddFriend = isAddFriend;
    }

    public GetContactEvent(Contact contact, boolean makeCall, boolean isAddFriend, int fireCode) {
        this.contact = contact;
        this.makeCall = makeCall;
        this.isAddFriend = isAddFriend;
        this.fireCode = fireCode;
    }

    public Contact getContact() {
        return contact;
    }

    public int getFireCode() {
        return fireCode;
    }

    public boolean isAddFriend() {
        return isAddFriend;
    }

    public boolean isMakeCall() {
        return makeCall;
    }
}
