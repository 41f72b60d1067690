package com.briveren.tnvn.model.request.chatbot;

import com.google.gson.annotations.SerializedName;

/**
 * Adds an answered question to the chatbot history.
 */
public class AddSearchRequest {
    @SerializedName("questionId")
    public Long questionId;

    public AddSearchRequest(Long questionId) {
        this.questionId = questionId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }
}
