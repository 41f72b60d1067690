package com.briveren.media.congress.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A document category of the congress (cate/getDeputyCateList); opening it lists its files in
 * LibraryActivity's congress mode.
 */
public class LibraryCongressModel implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
