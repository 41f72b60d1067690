/*
 * Holds one content clip record decoded from JSON with Gson. Each field is tied to its wire key
 * through @SerializedName and marked with @Expose. Every value arrives as text except the like
 * flag, which is a boolean, so counts, prices and times stay unparsed strings here. The fields are
 * public and can also be reached through plain getters and setters that neither check nor convert
 * their input. Serializable lets a whole clip be passed as one object where Java serialization is
 * used.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * None of the fields or accessors validates anything, so any string field may be null when the
 * JSON lacks its key or no setter has run; callers must check before use.
 */
public class ContentClipModel implements Serializable {
    @Expose
    @SerializedName("artist")
    public String artist;
    @Expose
    @SerializedName("author")
    public String author;
    @Expose
    @SerializedName("author_img")
    public String author_img;
    @Expose
    @SerializedName("cate_id")
    public String cate_id;
    @Expose
    @SerializedName("cate_name")
    public String cate_name;
    @Expose
    @SerializedName("charge_price")
    public String charge_price;
    /**
     * Comment count is kept as the raw string from the JSON, and nothing here checks that it is
     * numeric, so parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("cmt_count")
    public String cmt_count;
    @Expose
    @SerializedName("content_desc")
    public String content_desc;
    @Expose
    @SerializedName("content_id")
    public String content_id;
    @Expose
    @SerializedName("content_name")
    public String content_name;
    @Expose
    @SerializedName("fee_type")
    public String fee_type;
    @Expose
    @SerializedName("img")
    public String img;
    /**
     * The only non-string field is read from the JSON key "like" into a primitive boolean, so a
     * missing key leaves it false rather than null.
     */
    @Expose
    @SerializedName("like")
    public boolean like;
    @Expose
    @SerializedName("like_count")
    public String like_count;
    /**
     * logo has no getter or setter in this class, so it is read and written only through the
     * public field.
     */
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("lyric")
    public String lyric;
    @Expose
    @SerializedName("open_on_superapp")
    public String open_on_superapp;
    @Expose
    @SerializedName("play_url")
    public String play_url;
    @Expose
    @SerializedName("publish_time")
    public String publish_time;
    @Expose
    @SerializedName("rating")
    public String rating;
    @Expose
    @SerializedName("share_count")
    public String share_count;
    @Expose
    @SerializedName("share_link")
    public String share_link;
    @Expose
    @SerializedName("standard_price")
    public String standard_price;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("view_count")
    public String view_count;

    /**
     * Sets only content_id; every other string starts null and like starts false until setters or
     * the JSON decoder fill them. For example, new ContentClipModel("42") yields a clip whose
     * getContent_id() returns "42" and whose other getters return null.
     */
    public ContentClipModel(String content_id) {
        this.content_id = content_id;
    }

    public String getArtist() {
        return artist;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public String getCmt_count() {
        return cmt_count;
    }

    public String getContent_desc() {
        return content_desc;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_name() {
        return content_name;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getImg() {
        return img;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getLyric() {
        return lyric;
    }

    public String getOpen_on_superapp() {
        return open_on_superapp;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getRating() {
        return rating;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getStandard_price() {
        return standard_price;
    }

    public String getType() {
        return type;
    }

    public String getView_count() {
        return view_count;
    }

    /**
     * The boolean accessor uses the is prefix, unlike the get-prefixed accessors for the string
     * fields.
     */
    public boolean isLike() {
        return like;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public void setCmt_count(String cmt_count) {
        this.cmt_count = cmt_count;
    }

    public void setContent_desc(String content_desc) {
        this.content_desc = content_desc;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Changes only the flag. like_count is a separate string and is not adjusted here, so callers
     * that toggle a like must update the shown count themselves.
     */
    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setOpen_on_superapp(String open_on_superapp) {
        this.open_on_superapp = open_on_superapp;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setStandard_price(String standard_price) {
        this.standard_price = standard_price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
