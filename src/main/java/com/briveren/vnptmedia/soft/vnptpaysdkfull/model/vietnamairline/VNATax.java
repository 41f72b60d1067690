/*
 * Pairs a totalAmount string with a list of VNATaxDetail entries. totalAmount is not computed from
 * the list, so the two can differ, and tax stays null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VNATax implements Serializable {
    public String totalAmount;
    public ArrayList<VNATaxDetail> tax;

    public ArrayList<VNATaxDetail> getTax() {
        return tax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTax(ArrayList<VNATaxDetail> tax) {
        this.tax = tax;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
