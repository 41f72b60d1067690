/*
 * Holds one record mapped from JSON by Gson, mostly snake_case keys onto same-named fields, and is
 * Serializable so it can travel as a single value. Numeric fields are boxed Integers, so each can
 * be null when its key is absent, and every getter and setter reads or writes the public field
 * directly.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable needs no extra work here because every field is a String or an Integer.
 */
public class GenresModel implements Serializable{
    @SerializedName("create_date")
    @Expose
    public String create_date;
    @SerializedName("creator_id")
    @Expose
    public Integer creator_id;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Integer rather than int: an absent "id" gives null, and unboxing getId() into an int then
     * throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("imageLink")
    @Expose
    public String image_link;
    @SerializedName("itemKey")
    @Expose
    public String item_key;
    /**
     * Dates stay as raw strings; no format is parsed or checked here.
     */
    @SerializedName("last_update")
    @Expose
    public String last_update;
    @SerializedName("like_count")
    @Expose
    public Integer like_count;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("name_ascii")
    @Expose
    public String name_ascii;
    @SerializedName("parent_id")
    @Expose
    public Integer parent_id;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("view_count")
    @Expose
    public Integer view_count;

    public String getCreate_date() {
        return create_date;
    }

    public Integer getCreator_id() {
        return creator_id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getItem_key() {
        return item_key;
    }

    public String getLast_update() {
        return last_update;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public String getName() {
        return name;
    }

    public String getName_ascii() {
        return name_ascii;
    }

    /**
     * May return null, as with the other Integer getters.
     */
    public Integer getParent_id() {
        return parent_id;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getView_count() {
        return view_count;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCreator_id(Integer creator_id) {
        this.creator_id = creator_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_ascii(String name_ascii) {
        this.name_ascii = name_ascii;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Accepts null, which clears the count.
     */
    public void setView_count(Integer view_count) {
        this.view_count = view_count;
    }
}
