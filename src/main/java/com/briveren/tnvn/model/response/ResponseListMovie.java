/*
 * Extends BaseResponse with a single PhimModel, read from the "data" key into the result field.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.PhimModel;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization writes result as well, so writeObject succeeds only if the PhimModel held
 * here is serializable.
 */
public class ResponseListMovie extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("data")
    public PhimModel result;

    public PhimModel getResult() {
        return result;
    }

    public void setResult(PhimModel result) {
        this.result = result;
    }


}
