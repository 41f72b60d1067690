/*
 * Holds one month of a customer's bill, bound by Jackson from upper-case keys such as BILL_MONTH
 * and DEBT_AMOUNT to public fields. Each value stays the received String with no parsing, the
 * month and both amounts included, and the accessors only read and write the fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class MonthDetail implements Serializable {

    @JsonProperty("CUSTOMER_ID")
    public String customerId;

    @JsonProperty("CUSTOMER_NAME")
    public String customerName;

    @JsonProperty("REGION_ID")
    public String regionId;

    @JsonProperty("BILL_MONTH")
    public String billMonth;

    /**
     * Both amounts are text, so compare or add them only after parsing: in string order "90000"
     * sorts after "100000".
     */
    @JsonProperty("BILL_AMOUNT")
    public String billAmount;

    @JsonProperty("DEBT_AMOUNT")
    public String debtAmount;


    public String getBillAmount() {
        return billAmount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
