package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EBookChapterModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Chapters of an e-book.
 */
public class EBookChapterResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("chapterList")
    public List<EBookChapterModel> chapterList;

    public String getStatus() {
        return status;
    }

    public List<EBookChapterModel> getChapterList() {
        return chapterList;
    }
}
