/*
 * Wraps one Song and a list of Songs decoded together from a single JSON object. Either may be
 * null when its key is absent, and the accessors return the stored references as they are.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSongModel implements Serializable {
    @Expose
    @SerializedName("listSong")
    public List<Song> listSong;

    @Expose
    @SerializedName("song")
    public Song song;

    public List<Song> getListSong() {
        return listSong;
    }

    public Song getSong() {
        return song;
    }

    public void setListSong(List<Song> listSong) {
        this.listSong = listSong;
    }

    public void setSong(Song song) {
        this.song = song;
    }
}
