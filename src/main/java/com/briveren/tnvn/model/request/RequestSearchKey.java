/*
 * Search request with seven string fields: search key, paging, search type, title, content and
 * hash tag. Gson writes them under the keys in each SerializedName. No constructor is declared, so
 * callers start from all-null fields and set only what a given search needs.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSearchKey {
    /**
     * The JSON key is searchkey with a lower-case k, and the accessors are getSearchkey and
     * setSearchkey to match.
     */
    @Expose
    @SerializedName("searchkey")
    public String searchkey;

    @Expose
    @SerializedName("pageIndex")
    public String pageIndex;

    @Expose
    @SerializedName("pageSize")
    public String pageSize;

    /**
     * Nothing here ties searchType to which of title, content or hashTag are filled. Any
     * combination is sent as set, and unset fields stay null.
     */
    @Expose
    @SerializedName("searchType")
    public String searchType;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("hashTag")
    public String hashTag;

    public String getContent() {
        return content;
    }

    public String getHashTag() {
        return hashTag;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
