package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of song lyrics.
 */
public class Lrc {
    @SerializedName("text")
    public String text;

    public Lrc(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
