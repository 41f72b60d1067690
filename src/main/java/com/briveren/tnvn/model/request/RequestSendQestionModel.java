/*
 * Bundles an account id, category id, title and content as strings for Gson to write as JSON under
 * the same names.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only constructor sets every field, and the setters allow later changes before serialization.
 */
public class RequestSendQestionModel  {

    @SerializedName("accountId")
    @Expose
    public String accountId;

    @SerializedName("categoryId")
    @Expose
    public String categoryId;

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("content")
    @Expose
    public String content;

    /**
     * Argument order is accountId, categoryId, title, content. Title and content are both strings,
     * so swapping them compiles but sends each value under the other's key.
     */
    public RequestSendQestionModel(String accountId, String categoryId, String title, String content) {
        this.accountId = accountId;
        this.categoryId = categoryId;
        this.title = title;
        this.content = content;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
