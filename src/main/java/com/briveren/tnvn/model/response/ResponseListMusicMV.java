/*
 * Extends BaseResponse with two parts of one reply: a single Song under "detail" and a list of
 * Song under "data", held as result. Both have setters for replacing them after parsing.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Song;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListMusicMV extends BaseResponse {


    @Expose
    @SerializedName("detail")
    public Song detail;
    @Expose
    @SerializedName("data")
    public ArrayList<Song> result;

    public Song getDetail() {
        return detail;
    }

    public ArrayList<Song> getResult() {
        return result;
    }

    public void setDetail(Song detail) {
        this.detail = detail;
    }

    public void setResult(ArrayList<Song> result) {
        this.result = result;
    }
}
