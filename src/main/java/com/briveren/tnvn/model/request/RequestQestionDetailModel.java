package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one question and its answer.
 */
public class RequestQestionDetailModel {
    @SerializedName("questionId")
    public String questionId;

    public RequestQestionDetailModel(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
