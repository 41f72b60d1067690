/*
 * Gson body carrying a single chapter slug under the key chapterSlug; it stays null until
 * setChapterSlug or direct assignment fills it.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EBookChapterSlugRequest {
    @Expose
    @SerializedName("chapterSlug")
    public String chapterSlug;

    public EBookChapterSlugRequest() {
    }

    public String getChapterSlug() {
        return chapterSlug;
    }

    public void setChapterSlug(String chapterSlug) {
        this.chapterSlug = chapterSlug;
    }
}
