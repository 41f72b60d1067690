/*
 * Describes one water bill. Gson maps its upper-case JSON keys, such as BILL_ID, onto camel-case
 * fields, and every field is marked @Expose. The month, the year and both amounts are strings. The
 * ID, customer name, address and additional info are typed Object, so their runtime type depends
 * on the JSON value Gson meets. The accessors use upper-case names, but Gson binds through the
 * fields, so renaming an accessor does not change the JSON.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetail implements Serializable {

    /**
     * Typed Object, so Gson's default handling turns a JSON string into a String, a number into a
     * Double (123 becomes 123.0), an object into a map and an array into a list; callers must
     * check the type before casting.
     */
    @SerializedName("BILL_ID")
    @Expose
    public Object billId;
    @SerializedName("BILL_MONTH")
    @Expose
    public String billMonth;
    @SerializedName("BILL_YEAR")
    @Expose
    public String billYear;
    @SerializedName("CUSTOMER_NAME")
    @Expose
    public Object customerName;
    @SerializedName("CUSTOMER_ADDRESS")
    @Expose
    public Object customerAddress;
    /**
     * Both amounts stay strings, so no numeric conversion or comparison happens in this class.
     */
    @SerializedName("DEBT_AMOUNT")
    @Expose
    public String debtAmount;
    @SerializedName("PAYMENT_AMOUNT")
    @Expose
    public String paymentAmount;
    @SerializedName("ADDITIONAL_INFO")
    @Expose
    public Object additionalInfo;

    public BillDetail() {
    }

    /**
     * The Object parameters accept any value, so passing a number where text is expected compiles
     * and is serialized as a JSON number.
     */
    public BillDetail(Object billId, String billMonth, String billYear, Object customerName, Object customerAddress, String debtAmount, String paymentAmount, Object additionalInfo) {
        this.billId = billId;
        this.billMonth = billMonth;
        this.billYear = billYear;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.debtAmount = debtAmount;
        this.paymentAmount = paymentAmount;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns the raw Object; casting it to String throws ClassCastException when the JSON held a
     * number or an object.
     */
    public Object getADDITIONALINFO() {
        return additionalInfo;
    }

    public Object getBILLID() {
        return billId;
    }

    public String getBILLMONTH() {
        return billMonth;
    }

    public String getBILLYEAR() {
        return billYear;
    }

    public Object getCUSTOMERADDRESS() {
        return customerAddress;
    }

    public Object getCUSTOMERNAME() {
        return customerName;
    }

    public String getDEBTAMOUNT() {
        return debtAmount;
    }

    public String getPAYMENTAMOUNT() {
        return paymentAmount;
    }

    public void setADDITIONALINFO(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBILLID(Object billId) {
        this.billId = billId;
    }

    public void setBILLMONTH(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBILLYEAR(String billYear) {
        this.billYear = billYear;
    }

    public void setCUSTOMERADDRESS(Object customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCUSTOMERNAME(Object customerName) {
        this.customerName = customerName;
    }

    public void setDEBTAMOUNT(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setPAYMENTAMOUNT(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

}
