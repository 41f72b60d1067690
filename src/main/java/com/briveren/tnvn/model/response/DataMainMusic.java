package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.Song;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The music home page (musiccontent/mainMusic): popular songs, music videos, top-100 albums and
 * hot artists.
 */
public class DataMainMusic {
    @Expose
    @SerializedName("dataPopular")
    public List<Song> dataPopular;
    @Expose
    @SerializedName("dataMV")
    public List<Song> dataMV;
    @Expose
    @SerializedName("dataTop100")
    public List<Album> dataTop100;
    @Expose
    @SerializedName("dataHotArtist")
    public List<Singer> dataHotArtist;
}
