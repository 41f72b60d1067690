/*
 * Middle layer of the add-ticket reply. It only wraps the "result" object, so code holding an
 * AddTicketFilmResponse goes through it to reach AddTicketResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Thông tin kết quả của addticketResult
 */
public class AddTicketResponse implements Serializable {
    /**
     * Null when the JSON has no "result" key.
     */
    @SerializedName("result")
    @Expose
    public AddTicketResult result;

    public AddTicketResponse() {
    }

    public AddTicketResponse(AddTicketResult result) {
        this.result = result;
    }

    public AddTicketResult getResult() {
        return result;
    }

    public void setResult(AddTicketResult result) {
        this.result = result;
    }
}
