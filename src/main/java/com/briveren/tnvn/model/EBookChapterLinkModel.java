package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Audio of one chapter.
 */
public class EBookChapterLinkModel {
    @SerializedName("audioUrl")
    public String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }
}
