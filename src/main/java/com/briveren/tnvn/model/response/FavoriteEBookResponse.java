package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a like/unlike of an e-book; audioId and adapterPosition are set by the screen.
 */
public class FavoriteEBookResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("likeStatus")
    public String likeStatus;
    @SerializedName("audioId")
    public String audioId;
    public transient int adapterPosition;

    public String getStatus() {
        return status;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
