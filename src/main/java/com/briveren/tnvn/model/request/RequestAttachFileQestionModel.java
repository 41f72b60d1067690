/*
 * Ties a list of file Uris to an account id and a question id for attaching files to a question.
 * The three values come in through the constructor and may be replaced by setters.
 */
package com.briveren.tnvn.model.request;

import android.net.Uri;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAttachFileQestionModel {
    @Expose
    @SerializedName("accountId")
    public String accountId;
    @Expose
    @SerializedName("questionId")
    public String questionId;
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here; the
     * Uris are references to content, not its bytes.
     */
    @Expose
    @SerializedName("files")
    public ArrayList<Uri> files;

    public RequestAttachFileQestionModel(String accountId, String questionId, ArrayList<Uri> files) {
        this.accountId = accountId;
        this.questionId = questionId;
        this.files = files;
    }

    public String getAccountId() {
        return accountId;
    }

    public ArrayList<Uri> getFiles() {
        return files;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setFiles(ArrayList<Uri> files) {
        this.files = files;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
