/*
 * Extends BaseResponse with one "data" object, a ResponseSinger, which the setter can replace
 * after parsing.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseDetailSinger extends BaseResponse {

    @Expose
    @SerializedName("data")
    public ResponseSinger data;

    public ResponseSinger getData() {
        return data;
    }

    public void setData(ResponseSinger data) {
        this.data = data;
    }


}
