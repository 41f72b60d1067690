package com.briveren.tnvn.model;

import p.o.d.c0.a;
import p.o.d.c0.c;

/**
 * All four fields are Strings, time included, so any duration or ordering by time needs parsing
 * first. Unlike EBookModel, this class does not implement Serializable.
 */
public class EBookAdditionalInfo {
    @a
    @c("audioId")
    public String audioId;

    @a
    @c("channel")
    public String channel;

    @a
    @c("description")
    public String description;

    @a
    @c("time")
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
