/*
 * Pairs a seating area id with its total seat count, both bound by Gson to snake_case JSON keys.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaSummary implements Serializable {
    /**
     * Both fields are ints, so a missing key reads back as 0, and a value outside the int range
     * makes Gson fail the parse.
     */
    @SerializedName("area_id")
    @Expose
    public int areaId;
    @SerializedName("total_seats")
    @Expose
    public int totalSeats;

    public AreaSummary() {
    }

    public AreaSummary(int areaId, int totalSeats) {
        this.areaId = areaId;
        this.totalSeats = totalSeats;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }
}
