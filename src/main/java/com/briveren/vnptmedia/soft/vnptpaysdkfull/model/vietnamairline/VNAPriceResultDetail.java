/*
 * Holds base and total fares as VNATotaFare, taxes as VNATax and a VNAPassengerTypeQuantity, each
 * behind a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VNAPriceResultDetail implements Serializable {

    /**
     * baseFare and totalFare share a type, so swapping them compiles, and nothing here checks that
     * totalFare equals baseFare plus taxes.
     */
    public VNATotaFare baseFare;
    public VNATotaFare totalFare;
    public VNATax taxes;
    public VNAPassengerTypeQuantity passengerTypeQuantity;

    public VNATotaFare getBaseFare() {
        return baseFare;
    }

    public VNAPassengerTypeQuantity getPassengerTypeQuantity() {
        return passengerTypeQuantity;
    }

    public VNATax getTaxes() {
        return taxes;
    }

    public VNATotaFare getTotalFare() {
        return totalFare;
    }

    public void setBaseFare(VNATotaFare baseFare) {
        this.baseFare = baseFare;
    }

    public void setPassengerTypeQuantity(VNAPassengerTypeQuantity passengerTypeQuantity) {
        this.passengerTypeQuantity = passengerTypeQuantity;
    }

    public void setTaxes(VNATax taxes) {
        this.taxes = taxes;
    }

    public void setTotalFare(VNATotaFare totalFare) {
        this.totalFare = totalFare;
    }
}
