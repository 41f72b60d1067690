/*
 * Pairs a Chat with a Contact, both set in the constructor and replaceable through setters.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;

public class TypingEvent {
    /**
     * Either field can be null if the caller passes null, since the constructor stores its
     * arguments without checks.
     */
    public Chat chat;
    public Contact contact;

    public TypingEvent(Chat chat, Contact contact) {
        this.chat = chat;
        this.contact = contact;
    }

    public Chat getChat() {
        return chat;
    }

    public Contact getContact() {
        return contact;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
