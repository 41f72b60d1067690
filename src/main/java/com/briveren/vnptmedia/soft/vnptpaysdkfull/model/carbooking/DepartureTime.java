package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import f0.b.a.q.m_2;

import java.io.Serializable;

public class DepartureTime implements Serializable {

    @SerializedName("trip_code")
    public String tripCode;
    @SerializedName("departure_time")
    public String departureTime;
    @SerializedName("pickup_date")
    public String pickupDate;
    /**
     * Hour and minute are boxed, so a missing key leaves null, and unboxing into an int throws
     * NullPointerException.
     */
    @SerializedName("hour")
    public Integer hour;
    @SerializedName("minute")
    public Integer minute;
    @SerializedName("fare")
    public Fare fare;

    @m_2("fare")
    public Fare getFare() {
        return fare;
    }

    @m_2("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    @m_2("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @m_2("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @m_2("hour")
    public Integer getHour() {
        return hour;
    }

    @m_2("hour")
    public void setHour(Integer hour) {
        this.hour = hour;
    }

    @m_2("minute")
    public Integer getMinute() {
        return minute;
    }

    @m_2("minute")
    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    @m_2("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @m_2("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @m_2("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @m_2("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }
}
