/*
 * Carries three string parameters: genre key, source and content type. Gson writes them as JSON
 * under the keys in each SerializedName. There is no constructor, so callers fill the fields
 * directly or through the setters.
 */
package com.briveren.tnvn.model.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable needs no extra code here because every field is a String.
 */
public class RequestGetListMusicRelatedTo implements Serializable {
    @SerializedName("genreKey")
    @Expose
    public String genreKey;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("contentType")
    @Expose
    public String contentType;

    public String getContentType() {
        return contentType;
    }

    public String getGenreKey() {
        return genreKey;
    }

    public String getSource() {
        return source;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setGenreKey(String genreKey) {
        this.genreKey = genreKey;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
