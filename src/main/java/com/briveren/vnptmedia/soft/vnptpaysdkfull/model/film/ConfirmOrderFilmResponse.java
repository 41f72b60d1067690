/*
 * Wraps the "result" object of a confirm-order reply, sitting between
 * ConfirmOrderFilmInputResponse and ConfirmOrderFilmResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderFilmResponse implements Serializable {
    /**
     * Null when the JSON has no "result" key.
     */
    @SerializedName("result")
    @Expose
    public ConfirmOrderFilmResult result;

    public ConfirmOrderFilmResponse() {
    }

    public ConfirmOrderFilmResponse(ConfirmOrderFilmResult result) {
        this.result = result;
    }

    public ConfirmOrderFilmResult getResult() {
        return result;
    }

    public void setResult(ConfirmOrderFilmResult result) {
        this.result = result;
    }
}
