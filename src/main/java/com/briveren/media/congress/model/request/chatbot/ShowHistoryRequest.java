package com.briveren.media.congress.model.request.chatbot;

/**
 * A page of the user's chatbot history.
 */
public class ShowHistoryRequest {
    public Integer page;
    public Integer pageSize;

    public ShowHistoryRequest(Integer page, Integer pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
