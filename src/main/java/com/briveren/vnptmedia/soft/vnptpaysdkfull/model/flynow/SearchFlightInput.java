/*
 * Collects the criteria for a flight search: an airline code, departure and arrival codes, depart
 * and return times as strings, Adults, Child and Inf counts, and a round-trip flag.
 * SearchFlyRequest embeds an instance of this class as its data field. Values are stored exactly
 * as given, with no format or range checks on codes, times or counts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlightInput implements Serializable {
    public String AirlineCode;
    public String DepartureCode;
    public String ArrivalCode;
    public String DepartTime;
    /**
     * ReturnTime is stored independently of IsRoundTrip; nothing in this class clears or checks it
     * when IsRoundTrip is false.
     */
    public String ReturnTime;
    public int Adults;
    public int Child;
    public int Inf;
    public boolean IsRoundTrip;

    /**
     * Leaves all strings null, all counts at 0 and IsRoundTrip false until setters run.
     */
    public SearchFlightInput(){

    }

    /**
     * Parameters map one to one, in the same order, onto the fields declared above.
     */
    public SearchFlightInput(String airlineCode, String departureCode, String arrivalCode, String departTime, String returnTime, int adults, int child, int inf, boolean isRoundTrip) {
        AirlineCode = airlineCode;
        DepartureCode = departureCode;
        ArrivalCode = arrivalCode;
        DepartTime = departTime;
        ReturnTime = returnTime;
        Adults = adults;
        Child = child;
        Inf = inf;
        IsRoundTrip = isRoundTrip;
    }

    public int getAdults() {
        return Adults;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getArrivalCode() {
        return ArrivalCode;
    }

    public int getChild() {
        return Child;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public String getDepartureCode() {
        return DepartureCode;
    }

    public int getInf() {
        return Inf;
    }

    /**
     * The getter is named getIsRoundTrip, which is the field name with a get prefix, rather than
     * the usual isRoundTrip form for a boolean.
     */
    public boolean getIsRoundTrip() {
        return IsRoundTrip;
    }

    public String getReturnTime() {
        return ReturnTime;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public void setArrivalCode(String arrivalCode) {
        ArrivalCode = arrivalCode;
    }

    public void setChild(int child) {
        Child = child;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public void setDepartureCode(String departureCode) {
        DepartureCode = departureCode;
    }

    public void setInf(int inf) {
        Inf = inf;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        IsRoundTrip = isRoundTrip;
    }

    public void setReturnTime(String returnTime) {
        ReturnTime = returnTime;
    }
}
