/*
 * Describes one scheduled trip (departure time, fare, hour, minute, pickup date, trip code and
 * vehicle type) for JSON mapping. Gson reads the @SerializedName keys on the fields, while Jackson
 * reads the @JsonProperty keys on the accessors; both sets use the same snake_case keys, so either
 * library maps the same JSON to this class.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Fare;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class Schedule implements Serializable {

    /**
     * The Java names are camel-case while the keys are snake_case, so a renamed field keeps
     * mapping under Gson only while its annotation keeps the key.
     */
    @SerializedName("departure_time")
    public String departureTime;
    @SerializedName("fare")
    public Fare fare;
    /**
     * Hour and minute are kept as strings, so no range check or number parsing happens here.
     */
    @SerializedName("hour")
    public String hour;
    @SerializedName("minute")
    public String minute;
    @SerializedName("pickup_date")
    public String pickupDate;
    @SerializedName("trip_code")
    public String tripCode;

    /**
     * These vehicle_type accessors sit before their field, which Java allows; the Jackson key here
     * must match the Gson key on the field below for the two libraries to agree.
     */
    @JsonProperty("vehicle_type")
    public String getVehicleType() {
        return vehicleType;
    }

    @JsonProperty("vehicle_type")
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @SerializedName("vehicle_type")
    public String vehicleType;


    /**
     * @return The departureTime
     */
    @JsonProperty("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    /**
     * @param departureTime The departure_time
     */
    @JsonProperty("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * @return The fare
     */
    @JsonProperty("fare")
    public Fare getFare() {
        return fare;
    }

    /**
     * @param fare The fare
     */
    @JsonProperty("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    /**
     * @return The hour
     */
    @JsonProperty("hour")
    public String getHour() {
        return hour;
    }

    /**
     * @param hour The hour
     */
    @JsonProperty("hour")
    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * @return The minute
     */
    @JsonProperty("minute")
    public String getMinute() {
        return minute;
    }

    /**
     * @param minute The minute
     */
    @JsonProperty("minute")
    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * @return The pickupDate
     */
    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    /**
     * @param pickupDate The pickup_date
     */
    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    /**
     * @return The tripCode
     */
    @JsonProperty("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    /**
     * @param tripCode The trip_code
     */
    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }


}
