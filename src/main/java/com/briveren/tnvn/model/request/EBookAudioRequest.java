/*
 * Gson body naming an e-book audio item by slug and audio id plus a like flag, filled through the
 * no-argument constructor and setters.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EBookAudioRequest {
    @Expose
    @SerializedName("slug")
    public String slug;
    /**
     * Held as text, so the server receives exactly the string set here, not a JSON boolean.
     */
    @Expose
    @SerializedName("isLiked")
    public String isLiked;
    @Expose
    @SerializedName("audioId")
    public String audioId;

    public EBookAudioRequest() {
    }

    public String getAudioId() {
        return audioId;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public String getSlug() {
        return slug;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
