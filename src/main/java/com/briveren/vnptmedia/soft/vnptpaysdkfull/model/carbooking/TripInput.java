/*
 * Carries a trip's booking input: the two places, departure time, vehicle company and number,
 * discount, fare and seat count. All are plain values, with no JSON annotations and no validation.
 * Fare and discount are strings, so any arithmetic needs parsing by whoever uses the object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class TripInput implements Serializable {
    public String departureTime;
    public String discount;
    public String fare;
    public String fromPlace;
    /**
     * A plain int, so an unset seat count means 0 rather than null, and negative values are not
     * rejected.
     */
    public int seatQuantity;
    public String toPlace;
    public String vihicleCompany;
    public String vihicleNumber;

    /**
     * The argument order differs from the field order: places, departure time, company and number,
     * then discount before fare, and seat count last. Discount and fare are both strings, so
     * swapping them still compiles.
     */
    public TripInput(String fromPlace, String toPlace, String departureTime, String vihicleCompany, String vihicleNumber, String discount, String fare, int seatQuantity) {
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.departureTime = departureTime;
        this.vihicleCompany = vihicleCompany;
        this.vihicleNumber = vihicleNumber;
        this.discount = discount;
        this.fare = fare;
        this.seatQuantity = seatQuantity;
    }

    /**
     * Leaves every String field null and seatQuantity at 0 until the setters fill them.
     */
    public TripInput() {
    }

    public String getDepartureTime() {
        return this.departureTime;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getFare() {
        return this.fare;
    }

    public String getFromPlace() {
        return this.fromPlace;
    }

    public int getSeatQuantity() {
        return this.seatQuantity;
    }

    public String getToPlace() {
        return this.toPlace;
    }

    public String getVihicleCompany() {
        return this.vihicleCompany;
    }

    public String getVihicleNumber() {
        return this.vihicleNumber;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setFromPlace(String fromPlace) {
        this.fromPlace = fromPlace;
    }

    public void setSeatQuantity(int seatQuantity) {
        this.seatQuantity = seatQuantity;
    }

    public void setToPlace(String toPlace) {
        this.toPlace = toPlace;
    }

    public void setVihicleCompany(String vihicleCompany) {
        this.vihicleCompany = vihicleCompany;
    }

    public void setVihicleNumber(String vihicleNumber) {
        this.vihicleNumber = vihicleNumber;
    }
}
