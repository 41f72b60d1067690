/*
 * Holds extra book details (audio id, channel, description, time) decoded from JSON with Gson, all
 * as strings passed through unchanged.
 */
package com.briveren.tnvn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the Serializable models beside it, this class implements no serialization interface, so
 * Java serialization of an object holding one would fail.
 */
public class EBookAdditionalInfo {
    @Expose
    @SerializedName("audioId")
    public String audioId;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("time")
    public String time;

    public String getAudioId() {
        return audioId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
