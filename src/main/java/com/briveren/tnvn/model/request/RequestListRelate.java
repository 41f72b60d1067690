/*
 * Two strings, a user name and a content id, which Gson writes under username and contenId. The
 * key contenId comes from the annotation, so renaming the Java field alone does not change the
 * JSON.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestListRelate {
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("contenId")
    public String contenId;

    public String getContenId() {
        return contenId;
    }

    public String getUsername() {
        return username;
    }

    public void setContenId(String contenId) {
        this.contenId = contenId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
