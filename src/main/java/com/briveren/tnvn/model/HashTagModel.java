package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag of a news item.
 */
public class HashTagModel {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;

    public HashTagModel(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
