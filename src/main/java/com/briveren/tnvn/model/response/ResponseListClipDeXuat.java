/*
 * Extends BaseResponse with a "data" array of ContentClipModel, stored in a field named result.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentClipModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListClipDeXuat extends BaseResponse {


    /**
     * Renaming this field does not change the JSON key, which stays "data".
     */
    @Expose
    @SerializedName("data")
    public ArrayList<ContentClipModel> result;

    public ArrayList<ContentClipModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ContentClipModel> result) {
        this.result = result;
    }


}
