/*
 * Carries a list of Chat objects, stored by reference in a public field.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.model.Chat;

public class OttChatEvent {
    public ArrayList<Chat> listChat;

    public OttChatEvent(ArrayList<Chat> _listChat) {
        this.listChat = _listChat;
    }
}
