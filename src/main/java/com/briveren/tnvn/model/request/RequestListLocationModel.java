package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the locations under one parent (a user, province or district id).
 */
public class RequestListLocationModel {
    @SerializedName("id")
    public String id;

    public RequestListLocationModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
