/*
 * Reads a response in which the JSON data key lands in the field named result as a
 * ContentClipModel, next to whatever fields BaseResponse declares. getResult and setResult only
 * expose that field.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.response.BaseResponse;

public class ResponseListClipThinhHanh extends BaseResponse {

    @Expose
    @SerializedName("data")
    public ContentClipModel result;

    public ContentClipModel getResult() {
        return result;
    }

    public void setResult(ContentClipModel result) {
        this.result = result;
    }
}
