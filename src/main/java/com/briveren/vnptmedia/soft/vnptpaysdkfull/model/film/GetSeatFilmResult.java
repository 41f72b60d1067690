package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The seat map part of a get-seat-data reply: its result is the room with its seats. */
public class GetSeatFilmResult implements Serializable {
    @Expose
    @SerializedName("result")
    public SeatResult result;

    public GetSeatFilmResult() {
    }

    public SeatResult getResult() {
        return result;
    }
}
