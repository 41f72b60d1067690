/*
 * Gson body asking for one record by id, optionally flagged as a draft, with constructors for id
 * alone, id and flag, or nothing.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetInfoUser {
    public RequestGetInfoUser(String id) {
        this.id = id;
    }

    public RequestGetInfoUser(String id, boolean isDraft) {
        this.id = id;
        this.isDraft = isDraft;
    }

    public RequestGetInfoUser() {
    }

    @Expose
    @SerializedName("id")
    public String id;
    /**
     * A primitive boolean, so it defaults to false and is always written, never omitted like a
     * null field.
     */
    @Expose
    @SerializedName("isDraft")
    public boolean isDraft;

    public String getId() {
        return id;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setId(String id) {
        this.id = id;
    }
}
