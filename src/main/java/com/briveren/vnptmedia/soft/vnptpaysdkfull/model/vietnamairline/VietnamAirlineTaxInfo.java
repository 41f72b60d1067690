/*
 * Holds a tax entry's code, name and amount. It does not implement Serializable, unlike most of
 * the other classes in this package.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

public class VietnamAirlineTaxInfo {
    public String taxCode;
    /**
     * The amount is an int, so fractional values cannot be stored.
     */
    public int taxAmount;
    public String taxName;

    /**
     * Only the code and name are set here, so the amount stays 0 until setTaxAmount is called.
     */
    public VietnamAirlineTaxInfo(String taxCode, String taxName){
        this.taxCode = taxCode;
        this.taxName = taxName;
    }

    public int getTaxAmount() {
        return taxAmount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }
}
