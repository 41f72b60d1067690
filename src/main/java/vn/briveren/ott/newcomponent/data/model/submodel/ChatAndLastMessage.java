/*
 * Pairs one chat with a message held as its latest, with no behaviour.
 */
package vn.briveren.ott.newcomponent.data.model.submodel;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;

public class ChatAndLastMessage {
    public Chat chat;

    public Message lastMessage;
}
