/*
 * Extends BaseResponse with a "data" array of PhimModel stored as result. The class is
 * Serializable, so each PhimModel in the list must be serializable too for Java serialization to
 * write it.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.PhimModel;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListMovieDeXuat extends BaseResponse implements Serializable{

    @Expose
    @SerializedName("data")
    public ArrayList<PhimModel> result;

    public ArrayList<PhimModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<PhimModel> result) {
        this.result = result;
    }


}
