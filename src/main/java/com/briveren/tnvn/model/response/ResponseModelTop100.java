/*
 * Extends BaseResponse with an Album under "detail" and its Song list under "data", plus an error
 * code string.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.Song;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseModelTop100 extends BaseResponse {

    @Expose
    @SerializedName("detail")
    public Album detail;
    @Expose
    @SerializedName("data")
    public ArrayList<Song> result;

    @SerializedName("error_code")
    public String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public Album getDetail() {
        return detail;
    }

    public ArrayList<Song> getResult() {
        return result;
    }

    public void setDetail(Album detail) {
        this.detail = detail;
    }

    public void setResult(ArrayList<Song> result) {
        this.result = result;
    }
}
