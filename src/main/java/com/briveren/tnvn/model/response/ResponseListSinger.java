/*
 * Extends BaseResponse with a "data" array of Singer stored in result, replaceable through its
 * setter.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Singer;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListSinger extends BaseResponse {

    /**
     * Null when the reply has no "data" key.
     */
    @Expose
    @SerializedName("data")
    public ArrayList<Singer> result;

    public ArrayList<Singer> getResult() {
        return result;
    }

    public void setResult(ArrayList<Singer> result) {
        this.result = result;
    }


}
