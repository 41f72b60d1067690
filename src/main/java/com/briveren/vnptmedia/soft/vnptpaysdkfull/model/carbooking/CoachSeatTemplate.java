/*
 * Describes the seat layout of one coach: its number and name, a row and column count, and a list
 * of Seat entries. Fields carry Gson @SerializedName keys. Jackson annotations fix the output key
 * order and route any JSON property not bound to a field into additionalProperties through the
 * any-setter, then back out through the any-getter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@JsonPropertyOrder({
    "coach_num",
    "coach_name",
    "num_rows",
    "num_cols",
    "seats"
})
public class CoachSeatTemplate implements Serializable
{

    @SerializedName("coach_num")
    public Integer coachNum;
    @SerializedName("coach_name")
    public String coachName;
    @SerializedName("num_rows")
    public Integer numRows;
    @SerializedName("num_cols")
    public Integer numCols;
    // Null until set, so getSeats may return null rather than an empty list.
    @SerializedName("seats")
    public List<Seat> seats = null;
    // Kept out of output as a field of its own by @JsonIgnore; its entries are instead written as
    // top-level keys of this object through getAdditionalProperties.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("coach_num")
    public Integer getCoachNum() {
        return coachNum;
    }

    @SerializedName("coach_num")
    public void setCoachNum(Integer coachNum) {
        this.coachNum = coachNum;
    }

    @SerializedName("coach_name")
    public String getCoachName() {
        return coachName;
    }

    @SerializedName("coach_name")
    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    @SerializedName("num_rows")
    public Integer getNumRows() {
        return numRows;
    }

    @SerializedName("num_rows")
    public void setNumRows(Integer numRows) {
        this.numRows = numRows;
    }

    @SerializedName("num_cols")
    public Integer getNumCols() {
        return numCols;
    }

    @SerializedName("num_cols")
    public void setNumCols(Integer numCols) {
        this.numCols = numCols;
    }

    @SerializedName("seats")
    public List<Seat> getSeats() {
        return seats;
    }

    @SerializedName("seats")
    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    // Returns the live map, not a copy, so changes made by the caller show up in this object.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once per unrecognised property; because HashMap.put replaces, a repeated name keeps
    // only the last value seen.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Builds the text field by field, calling toString on the seats list and the map, so each
    // Seat's own toString shapes that part; null fields print as "null".
    @Override
    public String toString() {
        return new StringBuilder("CoachSeatTemplate{coachNum=").append(coachNum).append(", coachName=").append(coachName)
                .append(", numRows=").append(numRows).append(", numCols=").append(numCols).append(", seats=")
                .append(seats).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

}
