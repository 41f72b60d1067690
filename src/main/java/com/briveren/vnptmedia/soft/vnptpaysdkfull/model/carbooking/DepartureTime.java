/*
 * Describes one departure: trip code, departure time and pickup date as strings, hour and minute
 * as numbers, and a nested Fare. Each field carries a Gson @SerializedName, and its getter and
 * setter carry a Jackson @JsonProperty with the same snake_case key. Either library therefore maps
 * trip_code, pickup_date and the rest onto the same fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class DepartureTime implements Serializable {

    @SerializedName("trip_code")
    public String tripCode;
    @SerializedName("departure_time")
    public String departureTime;
    @SerializedName("pickup_date")
    public String pickupDate;
    /**
     * Integer rather than int, so a missing hour or minute stays null; callers that unbox these
     * must check first.
     */
    @SerializedName("hour")
    public Integer hour;
    @SerializedName("minute")
    public Integer minute;
    /**
     * Nested object; left null when the payload has no fare key.
     */
    @SerializedName("fare")
    public Fare fare;

    @JsonProperty("fare")
    public Fare getFare() {
        return fare;
    }

    @JsonProperty("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    @JsonProperty("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @JsonProperty("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @JsonProperty("hour")
    public Integer getHour() {
        return hour;
    }

    @JsonProperty("hour")
    public void setHour(Integer hour) {
        this.hour = hour;
    }

    @JsonProperty("minute")
    public Integer getMinute() {
        return minute;
    }

    @JsonProperty("minute")
    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @JsonProperty("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }
}
