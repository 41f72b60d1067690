/*
 * Holds one chapter of a book as decoded from JSON with Gson. getSource passes the source through
 * AppUtils.stripQuery the first time it is read and stores the result back into the field.
 * isSourceFormatted guards this so the call happens at most once per object.
 */
package com.briveren.tnvn.model;

import app.dialog.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EBookChapterModel {

    @Expose
    @SerializedName("audioId")
    public String audioId;

    @Expose
    @SerializedName("chapterId")
    public String chapterId;

    @Expose
    @SerializedName("slug")
    public String slug;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("time")
    public String time;

    @Expose
    @SerializedName("title")
    public String title;

    public boolean isSourceFormatted = false;

    public String getAudioId() {
        return audioId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSlug() {
        return slug;
    }

    public String getSource() {
        // The source is formatted once, on first access
        if(!isSourceFormatted) {
            source = AppUtils.stripQuery(source);
            isSourceFormatted = true;
        }
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Stores the value without resetting isSourceFormatted, so once getSource has run, a newly set
     * source is returned as given and does not pass through stripQuery.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
