/*
 * Holds one book record. Most fields come from JSON through Gson, while sampleLink, channel,
 * description, time and chapterList carry no wire annotations and have their own setters. Three
 * getters compute a value on first call and cache it: getCoverImage rewrites coverImage through
 * AppUtils.stripQuery once, and the listen count and publish date are formatted by AppUtils into
 * CharSequence fields kept for later calls. All other getters return their fields unchanged.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.List;

import app.dialog.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EBookModel implements Serializable {

    /**
     * Caches for the formatted listen count and publish date. null means not yet computed, so each
     * is built on first request and then reused.
     */
    public CharSequence
            formattedListenCount,
            formattedPublishDate;

    /**
     * isCoverImageFormatted guards getCoverImage so that stripQuery runs at most once per object.
     */
    public boolean
            isCoverImageFormatted = false,
            isSampleLinkFormatted = false;
    public String
            sampleLink,
            channel,
            description,
            time;

    @Expose
    @SerializedName("coverImage")
    public String coverImage;

    @Expose
    @SerializedName("publicationDate")
    public String publicationDate;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("provider")
    public String provider;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("isLiked")
    public String isLiked;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("listens")
    public String listens;

    @Expose
    @SerializedName("order")
    public String order;

    @Expose
    @SerializedName("author")
    public String author;

    /**
     * Has no wire annotation. It stays null until setChapterList stores a list, and the getter
     * hands back that same list reference.
     */
    public List<EBookChapterModel> chapterList;

    public EBookModel() {
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public List<EBookChapterModel> getChapterList() {
        return chapterList;
    }

    public String getCode() {
        return code;
    }

    public String getCoverImage() {
        // The cover image is formatted once, on first access
        if (!isCoverImageFormatted) {
            coverImage = AppUtils.stripQuery(coverImage);
            isCoverImageFormatted = true;
        }
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Formats listens on the first call and keeps the result. The cache is checked only for null,
     * so a later setListens does not change what this returns. If formatCount returns null, the
     * formatting runs again on each call.
     */
    public CharSequence getFormattedListenCount() {
        if (formattedListenCount == null) {
            formattedListenCount = AppUtils.formatCount((CharSequence) listens);
        }
        return formattedListenCount;
    }

    /**
     * Uses the same lazy pattern for publicationDate through AppUtils.formatTimestamp, so calling
     * setPublicationDate after the first call leaves the cached text unchanged.
     */
    public CharSequence getFormattedPublishDate() {
        if (formattedPublishDate == null) {
            formattedPublishDate = AppUtils.formatTimestamp(publicationDate);
        }
        return formattedPublishDate;
    }

    public String getId() {
        return id;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getListens() {
        return listens;
    }

    public String getOrder() {
        return order;
    }

    public String getProvider() {
        return provider;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getSampleLink() {
        return sampleLink;
    }

    public String getSlug() {
        return slug;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChapterList(List<EBookChapterModel> chapterList) {
        this.chapterList = chapterList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the raw value but leaves isCoverImageFormatted as it is, so once getCoverImage has
     * run, a new cover image is returned without passing through stripQuery.
     */
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setListens(String listens) {
        this.listens = listens;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setSampleLink(String sampleLink) {
        this.sampleLink = sampleLink;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
