/*
 * Gson body for listing music by album, artist, item key, source or top-100 type, with paging held
 * as strings. Callers set whichever keys their list needs, and nulls are left out under Gson
 * defaults.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetListMusicOfAlbum {
    public RequestGetListMusicOfAlbum() {
    }

    /**
     * Sets only top100_type; every other field stays null.
     */
    public RequestGetListMusicOfAlbum(String top100_type) {
        this.top100_type = top100_type;
    }

    @Expose
    @SerializedName("album_id")
    public String album_id;

    @Expose
    @SerializedName("artist_id")
    public String artist_id;

    /**
     * contentType and content_type are two fields with two JSON keys, each with its own accessors,
     * so setting one leaves the other null.
     */
    @Expose
    @SerializedName("contentType")
    public String contentType;

    @Expose
    @SerializedName("itemKey")
    public String itemKey;

    /**
     * Page index and size are text here, unlike the int paging of the clip requests, so numbers
     * must be converted before they are set.
     */
    @Expose
    @SerializedName("pageIndex")
    public String pageIndex;

    @Expose
    @SerializedName("pageSize")
    public String pageSize;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("content_type")
    public String content_type;

    @Expose
    @SerializedName("top100_type")
    public String top100_type;

    public String getAlbum_id() {
        return album_id;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getItemKey() {
        return itemKey;
    }

    /**
     * A second name for the same itemKey field: both getters and both setters read or write it,
     * and it is sent under the key itemKey.
     */
    public String getItem_key() {
        return itemKey;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSource() {
        return source;
    }

    public String getTop100_type() {
        return top100_type;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItem_key(String item_key) {
        this.itemKey = item_key;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTop100_type(String top100_type) {
        this.top100_type = top100_type;
    }
}
