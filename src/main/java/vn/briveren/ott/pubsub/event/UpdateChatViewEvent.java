package vn.briveren.ott.pubsub.event;

import java.util.List;

import p.o.f.e;

import vn.briveren.ott.model.Chat;

public class UpdateChatViewEvent {
    public String id = "";
    public Chat chat = null;
    public List<e> chatList;

    /**
     * Each constructor fills a different subset: the id form leaves chat and chatList null, and
     * the list form keeps id at its default.
     */
    public UpdateChatViewEvent(String id) {
        this.id = id;
    }

    public UpdateChatViewEvent(String id, Chat chat) {
        this.id = id;
        this.chat = chat;
    }

    public UpdateChatViewEvent(List<e> idList, Chat chat) {
        this.chatList = idList;
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public String getId() {
        return id;
    }

    public List<e> getChatList() {
        return chatList;
    }

    public void setChatList(List<e> chatList) {
        this.chatList = chatList;
    }
}
