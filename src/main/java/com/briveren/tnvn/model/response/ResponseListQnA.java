/*
 * Same shape as the notification list but for QnAModel: a string status and message, and a "data"
 * list with a getter and a setter.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.QnAModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListQnA {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("data")
    public List<QnAModel> data;

    public void setData(List<QnAModel> data) {
        this.data = data;
    }

    /**
     * Declared after the setter; Gson matches fields by key name, so their placement in the class
     * does not matter.
     */
    @Expose
    @SerializedName("message")
    public String message;

    public List<QnAModel> getData() {
        return data;
    }
}
