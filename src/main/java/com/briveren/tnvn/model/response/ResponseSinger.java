/*
 * Holds one singer's media lists from a reply: albums under "dataAlbum", and Song entries under
 * "dataAudio" and "dataMV". The getters and setters hand back and replace the lists themselves,
 * not copies.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.Song;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSinger {

  @Expose
  @SerializedName("dataAlbum")
  public ArrayList<Album> dataAlbum;
  /**
   * Audio and dataMV entries share the Song type, so only the field they arrive in tells them
   * apart.
   */
  @Expose
  @SerializedName("dataAudio")
  public ArrayList<Song> dataAudio;
  @Expose
  @SerializedName("dataMV")
  public ArrayList<Song> dataMV;

  public ArrayList<Album> getDataAlbum() {
    return dataAlbum;
  }

  public ArrayList<Song> getDataAudio() {
    return dataAudio;
  }

  public ArrayList<Song> getDataMV() {
    return dataMV;
  }

  public void setDataAlbum(ArrayList<Album> dataAlbum) {
    this.dataAlbum = dataAlbum;
  }

  public void setDataAudio(ArrayList<Song> dataAudio) {
    this.dataAudio = dataAudio;
  }

  public void setDataMV(ArrayList<Song> dataMV) {
    this.dataMV = dataMV;
  }
}
