/*
 * Groups the flight segments and fare options of one ticket with its sequence number. It provides
 * the first and last segment of the journey, and the lowest price across all of its
 * VietnamAirlineBrandClass entries. These helpers read the lists in place and assume they are set
 * and not empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineFlightTicket implements Serializable {
    public String sequenceNumber;// Theo thứ tự
    public ArrayList<VietnamAirlineFlightSegment> flightSegmentList; // Danh sách chuyến bay

    public ArrayList<VietnamAirlineBrandClass> brandClassList;

    /**
     * Returns the final element. If the list is empty, get(-1) throws IndexOutOfBoundsException,
     * and a null list throws NullPointerException.
     */
    public VietnamAirlineFlightSegment getArrivedSegment() {
        return flightSegmentList.get(flightSegmentList.size() - 1);
    }

    public ArrayList<VietnamAirlineBrandClass> getBrandClassList() {
        return brandClassList;
    }

    public ArrayList<VietnamAirlineFlightSegment> getFlightSegmentList() {
        return flightSegmentList;
    }

    /**
     * Starts from the first price and keeps the smallest parsed value. For example, prices
     * "1200000", "950000" and "1100000" give 950000. An empty list throws on get(0), and a price
     * that is not an integer throws NumberFormatException.
     */
    public int getMinPrice(){
        int min = Integer.parseInt(brandClassList.get(0).getPrice());
        // The loop starts again at index 0, so the first price is parsed a second time, which does
        // not change the result.
        for(int i = 0; i< brandClassList.size(); i++){
            if(min > Integer.parseInt(brandClassList.get(i).getPrice())){
                min = Integer.parseInt(brandClassList.get(i).getPrice());
            }
        }
        return min;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Returns index 0. Like getArrivedSegment, it needs at least one segment.
     */
    public VietnamAirlineFlightSegment getStartSegment() {
        return flightSegmentList.get(0);
    }

    public void setBrandClassList(ArrayList<VietnamAirlineBrandClass> brandClassList) {
        this.brandClassList = brandClassList;
    }

    public void setFlightSegmentList(ArrayList<VietnamAirlineFlightSegment> flightSegmentList) {
        this.flightSegmentList = flightSegmentList;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
