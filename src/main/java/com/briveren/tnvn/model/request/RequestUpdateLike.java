/*
 * Payload of five strings, item_key, status, mini_app, content_type and content_id, whose Java
 * names and JSON keys are the same snake_case. No constructor is declared, so a new instance has
 * every field null until set. Gson leaves null fields out by default, so only the fields that were
 * set reach the JSON.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUpdateLike {
    @Expose
    @SerializedName("item_key")
    public String item_key;
    /**
     * status is a String, and nothing here checks its value before it is sent.
     */
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("mini_app")
    public String mini_app;
    @Expose
    @SerializedName("content_type")
    public String content_type;
    @Expose
    @SerializedName("content_id")
    public String content_id;

    public String getContent_id() {
        return content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getItem_key() {
        return item_key;
    }

    public String getMini_app() {
        return mini_app;
    }

    public String getStatus() {
        return status;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public void setMini_app(String mini_app) {
        this.mini_app = mini_app;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
