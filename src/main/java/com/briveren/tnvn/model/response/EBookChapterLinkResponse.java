package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EBookChapterLinkModel;
import com.google.gson.annotations.SerializedName;

/**
 * Audio link of one chapter.
 */
public class EBookChapterLinkResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("chapterLinkModel")
    public EBookChapterLinkModel chapterLinkModel;

    public String getStatus() {
        return status;
    }

    public EBookChapterLinkModel getChapterLinkModel() {
        return chapterLinkModel;
    }
}
