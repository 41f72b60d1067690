package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.QuestionDetailModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One question with its answer.
 */
public class ResponseQuestionDetail {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<QuestionDetailModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionDetailModel> getData() {
        return data;
    }
}
