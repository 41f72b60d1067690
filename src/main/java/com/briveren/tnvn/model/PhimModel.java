/*
 * Holds one content entry exchanged as JSON through Gson, with thirty-one instance fields, each a
 * String except the boolean like, and a getter and setter for each. Most JSON keys are snake_case
 * and map to camelCase fields through @SerializedName, while a few fields keep the snake_case
 * spelling. Every setter stores its argument unchanged except setContentDuration, which turns a
 * count of seconds into whole minutes. Gson fills fields directly, not through setters, so a
 * parsed contentDuration keeps the raw JSON value until setContentDuration is called.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhimModel implements Serializable {
    /**
     * These three constants are upper-case strings equal to their own names. String.equals is
     * case-sensitive, so "series" would not match SERIES.
     */
    public static final String REVIEW = "REVIEW";
    public static final String SERIES = "SERIES";
    public static final String SINGLE = "SINGLE";
    @Expose
    @SerializedName("age_restricted")
    public String age_restricted;
    @Expose
    @SerializedName("artist")
    public String artist;
    @Expose
    @SerializedName("cate_id")
    public String cateId;
    @Expose
    @SerializedName("cate_name")
    public String cateName;
    /**
     * Counts such as cmtCount, likeCount, shareCount, viewCount and totalEp are Strings holding
     * whatever text the JSON carries, so they must be parsed before arithmetic.
     */
    @Expose
    @SerializedName("cmt_count")
    public String cmtCount;
    @Expose
    @SerializedName("content_desc")
    public String contentDes;
    @Expose
    @SerializedName("content_duration")
    public String contentDuration;
    @Expose
    @SerializedName("content_name")
    public String contentName;
    @Expose
    @SerializedName("content_type")
    public String contentType;
    @Expose
    @SerializedName("content_breakpoint")
    public String content_breakpoint;
    @Expose
    @SerializedName("content_last")
    public String content_last;
    @Expose
    @SerializedName("content_no")
    public String content_no;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("director")
    public String director;
    /**
     * like is the only non-String field. As a primitive boolean it stays false when the key is
     * missing, and its getter is isLike().
     */
    @Expose
    @SerializedName("like")
    public boolean like;
    @Expose
    @SerializedName("like_count")
    public String likeCount;
    @Expose
    @SerializedName("logo")
    public String logo;
    /**
     * The JSON key is open_on_superapp, but the field and its accessors are spelled
     * openOnSupperApp. Java code must use that spelling while the JSON keeps the key as written.
     */
    @Expose
    @SerializedName("open_on_superapp")
    public String openOnSupperApp;
    @Expose
    @SerializedName("packages")
    public String packages;
    @Expose
    @SerializedName("play_url")
    public String play_url;
    @Expose
    @SerializedName("publish_time")
    public String publishTime;
    @Expose
    @SerializedName("publish_year")
    public String publishYear;
    @Expose
    @SerializedName("rating")
    public String rating;
    @Expose
    @SerializedName("selected")
    public String selected;
    @Expose
    @SerializedName("share_count")
    public String shareCount;
    @Expose
    @SerializedName("share_link")
    public String share_link;
    @Expose
    @SerializedName("total_ep")
    public String totalEp;
    @Expose
    @SerializedName("view_count")
    public String viewCount;
    @Expose
    @SerializedName("content_id")
    public String contentId;
    @Expose
    @SerializedName("content_img")
    public String contentImg;
    @Expose
    @SerializedName("img")
    public String img;

    public String getAge_restricted() {
        return this.age_restricted;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getCateId() {
        return this.cateId;
    }

    public String getCateName() {
        return this.cateName;
    }

    public String getCmtCount() {
        return this.cmtCount;
    }

    public String getContentDes() {
        return this.contentDes;
    }

    /**
     * Returns whatever was stored last: minutes if the value went through setContentDuration, or
     * the raw JSON value if Gson filled the field directly.
     */
    public String getContentDuration() {
        return this.contentDuration;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentImg() {
        return this.contentImg;
    }

    public String getContentName() {
        return this.contentName;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getContent_breakpoint() {
        return this.content_breakpoint;
    }

    public String getContent_last() {
        return this.content_last;
    }

    public String getContent_no() {
        return this.content_no;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDirector() {
        return this.director;
    }

    public String getImg() {
        return this.img;
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getOpenOnSupperApp() {
        return this.openOnSupperApp;
    }

    public String getPackages() {
        return this.packages;
    }

    /**
     * play_url and share_link keep their snake_case names in both the field and the accessors, so
     * their getters read getPlay_url and getShare_link.
     */
    public String getPlay_url() {
        return this.play_url;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getPublishYear() {
        return this.publishYear;
    }

    public String getRating() {
        return this.rating;
    }

    public String getSelected() {
        return this.selected;
    }

    public String getShareCount() {
        return this.shareCount;
    }

    public String getShare_link() {
        return this.share_link;
    }

    public String getTotalEp() {
        return this.totalEp;
    }

    public String getViewCount() {
        return this.viewCount;
    }

    public boolean isLike() {
        return this.like;
    }

    public void setAge_restricted(String age_restricted) {
        this.age_restricted = age_restricted;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCmtCount(String cmtCount) {
        this.cmtCount = cmtCount;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    // Converts seconds to minutes; keeps the raw value if it is not a number
    public void setContentDuration(String contentDuration) {
        // Integer division truncates toward zero: "125" becomes "2", "59" becomes "0" and "-90"
        // becomes "-1". Text such as "1:30", a number beyond the int range, or null makes parseInt
        // throw, and the catch then stores the argument as given, null included.
        try {
            // Concatenating the quotient with "" turns the int back into a String, so the field
            // stays textual like every other count.
            this.contentDuration = "" + (Integer.parseInt(contentDuration) / 60);
        } catch (Exception e) {
            this.contentDuration = contentDuration;
        }
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent_breakpoint(String content_breakpoint) {
        this.content_breakpoint = content_breakpoint;
    }

    public void setContent_last(String content_last) {
        this.content_last = content_last;
    }

    public void setContent_no(String content_no) {
        this.content_no = content_no;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenOnSupperApp(String openOnSupperApp) {
        this.openOnSupperApp = openOnSupperApp;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishYear(String publishYear) {
        this.publishYear = publishYear;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setTotalEp(String totalEp) {
        this.totalEp = totalEp;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Gson can use this no-argument constructor to create an instance before assigning fields.
     * Every field starts null, and like starts false.
     */
    public PhimModel() {}

    /**
     * Sets only contentId, leaving every other field null and like false.
     */
    public PhimModel(String contentId) {
        this.contentId = contentId;
    }
}
