package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * A music album.
 */
public class Album implements java.io.Serializable {
    @SerializedName("item_key")
    public String item_key;
    @SerializedName("name")
    public String name;
    @SerializedName("image_link")
    public String image_link;
    @SerializedName("view_count")
    public String view_count;
    @SerializedName("source")
    public String source;

    public String getItem_key() {
        return item_key;
    }

    public String getName() {
        return name;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getView_count() {
        return view_count;
    }

    public String getSource() {
        return source;
    }
}
