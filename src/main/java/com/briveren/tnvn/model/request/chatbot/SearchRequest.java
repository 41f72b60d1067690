package com.briveren.tnvn.model.request.chatbot;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the chatbot a question.
 */
public class SearchRequest {
    @SerializedName("content")
    public String content;

    public SearchRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
