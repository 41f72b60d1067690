package com.briveren.media.congress.model.request.chatbot;

/**
 * Records a question the user picked into the chatbot history.
 */
public class AddSearchRequest {
    public Long questionId;

    public AddSearchRequest(Long questionId) {
        this.questionId = questionId;
    }
}
