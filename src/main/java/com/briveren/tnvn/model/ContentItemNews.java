/*
 * Holds one news record decoded from JSON with Gson, including a nested category list and a list
 * of hashtag maps. id and type are primitive ints, while times and counts are strings. There are
 * two constructors: an empty one for the decoder or for setters, and one that fills id, title,
 * image, view count, creation time and type.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentItemNews implements Serializable {

    @Expose
    @SerializedName("author")
    public String author;

    /**
     * Each element is decoded as TitleItemNews; the list is null, not empty, when the JSON has no
     * cateList key.
     */
    @Expose
    @SerializedName("cateList")
    public List<TitleItemNews> cateList;

    @Expose
    @SerializedName("createTimeVal")
    public String createTimeVal;

    /**
     * The HashMap elements are raw and carry no type parameters, so the caller must read and cast
     * each tag's keys and values.
     */
    @Expose
    @SerializedName("hashTags")
    public List<HashMap> hashTags;

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * type is an int with no named constants here, so its meaning is set by callers; a missing key
     * leaves it 0.
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("updateTimeVal")
    public String updateTimeVal;

    @Expose
    @SerializedName("viewCount")
    public String viewCount;

    @Expose
    @SerializedName("webViewLink")
    public String webViewLink;

    public ContentItemNews() {
    }

    /**
     * Leaves author, source, updateTimeVal, webViewLink, cateList and hashTags null, so code that
     * reads them from hand-built items must check for null.
     */
    public ContentItemNews(int id, String title, String image, String viewCount, String createTimeVal, int type) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.viewCount = viewCount;
        this.createTimeVal = createTimeVal;
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public List<TitleItemNews> getCateList() {
        return cateList;
    }

    public String getCreateTimeVal() {
        return createTimeVal;
    }

    public List<HashMap> getHashTags() {
        return hashTags;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTimeVal() {
        return updateTimeVal;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getWebViewLink() {
        return webViewLink;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCateList(List<TitleItemNews> cateList) {
        this.cateList = cateList;
    }

    public void setCreateTimeVal(String createTimeVal) {
        this.createTimeVal = createTimeVal;
    }

    public void setHashTags(List<HashMap> hashTags) {
        this.hashTags = hashTags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTimeVal(String updateTimeVal) {
        this.updateTimeVal = updateTimeVal;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setWebViewLink(String webViewLink) {
        this.webViewLink = webViewLink;
    }
}
