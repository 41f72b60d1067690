/*
 * Carries either a single chat id or a list of ids as protobuf ByteStrings, optionally together
 * with a Chat.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import com.google.protobuf.ByteString;

import vn.briveren.ott.model.Chat;

public class UpdateChatViewEvent {
    public String id = "";
    public Chat chat = null;
    /**
     * Set only by the list constructor or setChatList, so the string-id constructors leave it
     * null.
     */
    public List<ByteString> chatList;

    public UpdateChatViewEvent(String id) {
        this.id = id;
    }

    public UpdateChatViewEvent(String id, Chat chat) {
        this.id = id;
        this.chat = chat;
    }

    /**
     * Leaves id as the empty string from its initializer, so getId returns "" for events built
     * this way.
     */
    public UpdateChatViewEvent(List<ByteString> idList, Chat chat) {
        this.chatList = idList;
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public String getId() {
        return id;
    }

    public List<ByteString> getChatList() {
        return chatList;
    }

    public void setChatList(List<ByteString> chatList) {
        this.chatList = chatList;
    }
}
