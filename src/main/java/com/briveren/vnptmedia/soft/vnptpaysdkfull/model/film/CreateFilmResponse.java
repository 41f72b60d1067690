/*
 * Wraps a CreateOrderResult under the "result" key, in the same shape as the other single-field
 * response wrappers here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateFilmResponse implements Serializable {
    /**
     * Null when the JSON has no "result" key.
     */
    @SerializedName("result")
    @Expose
    public CreateOrderResult result;

    public CreateFilmResponse() {
    }

    public CreateFilmResponse(CreateOrderResult result) {
        this.result = result;
    }

    public CreateOrderResult getResult() {
        return result;
    }

    public void setResult(CreateOrderResult result) {
        this.result = result;
    }
}
