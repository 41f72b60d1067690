/*
 * Collects one booking's station codes and names, dates, direction flags, passenger count and
 * customer types, with a VimoWay for each direction. Unlike SearchTrain, it creates no nested
 * objects, so wayGo, wayBack and the customer-type list stay null until set. Dates are kept as
 * strings rather than Calendar values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoBooking implements Serializable {
    public String fromStationCode, fromStationName, toStationCode, toStationName;
    public VimoWay wayGo, wayBack;
    /**
     * startDate and endDate have no getter or setter, so callers read and write these public
     * fields directly.
     */
    public String startDate, endDate;
    /**
     * Both flags default to false and are set independently, so nothing here stops any combination
     * of the two.
     */
    public boolean isGoingWay = false, isTwoWay = false;
    /**
     * Starts at 0, unlike the -1 that SearchTrain uses for an unset passenger count.
     */
    public int passengerNumber = 0;
    public ArrayList<DoiTuongKH> doiTuongKHArrayList;

    public ArrayList<DoiTuongKH> getDoiTuongKHArrayList() {
        return doiTuongKHArrayList;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getToStationName() {
        return toStationName;
    }

    public VimoWay getWayBack() {
        return wayBack;
    }

    public VimoWay getWayGo() {
        return wayGo;
    }

    public boolean isGoingWay() {
        return isGoingWay;
    }

    public boolean isTwoWay() {
        return isTwoWay;
    }

    public void setDoiTuongKHArrayList(ArrayList<DoiTuongKH> doiTuongKHArrayList) {
        this.doiTuongKHArrayList = doiTuongKHArrayList;
    }

    public void setFromStationCode(String fromStationCode) {
        this.fromStationCode = fromStationCode;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public void setGoingWay(boolean goingWay) {
        isGoingWay = goingWay;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public void setToStationCode(String toStationCode) {
        this.toStationCode = toStationCode;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public void setTwoWay(boolean twoWay) {
        isTwoWay = twoWay;
    }

    public void setWayBack(VimoWay wayBack) {
        this.wayBack = wayBack;
    }

    public void setWayGo(VimoWay wayGo) {
        this.wayGo = wayGo;
    }
}
