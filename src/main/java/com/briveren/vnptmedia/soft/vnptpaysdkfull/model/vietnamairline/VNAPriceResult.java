/*
 * Holds a list of VNAPriceResultDetail, a VNAOtaBookingRs and a totalAmount string, each behind a
 * plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VNAPriceResult implements Serializable {
    public ArrayList<VNAPriceResultDetail> airPriceResultDetails;

    public VNAOtaBookingRs applicationResults;

    /**
     * Stored as given text and not summed from airPriceResultDetails; nothing here keeps the two
     * in agreement.
     */
    public String totalAmount;

    public ArrayList<VNAPriceResultDetail> getAirPriceResultDetails() {
        return airPriceResultDetails;
    }

    public VNAOtaBookingRs getApplicationResults() {
        return applicationResults;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setAirPriceResultDetails(ArrayList<VNAPriceResultDetail> airPriceResultDetails) {
        this.airPriceResultDetails = airPriceResultDetails;
    }

    public void setApplicationResults(VNAOtaBookingRs applicationResults) {
        this.applicationResults = applicationResults;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
