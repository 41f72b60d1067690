package com.briveren.media.congress.model.request.chatbot;

/**
 * A question typed into the chatbot.
 */
public class SearchRequest {
    public String content;

    public SearchRequest(String content) {
        this.content = content;
    }
}
