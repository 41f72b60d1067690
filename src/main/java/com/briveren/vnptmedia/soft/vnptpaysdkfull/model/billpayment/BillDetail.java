/*
 * Data holder for one bill row: service, customer, month, amount and region strings, plus a list
 * of MonthDetail entries. Each field is tagged with the upper-case key in its @JsonKey annotation.
 * VnptService keeps a list of these, and because the class is Serializable the whole tree can be
 * serialized along with it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import app.json.JsonKey;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {

    @JsonKey("SERVICE_ID")
    public String serviceId;

    @JsonKey("SERVICE_NAME")
    public String serviceName;

    @JsonKey("CUSTOMER_ID")
    public String customerId;

    @JsonKey("CUSTOMER_NAME")
    public String customerName;

    @JsonKey("CUSTOMER_ADDRESS")
    public String customerAddress;

    /**
     * Stored as given, and no month format is checked or parsed in this class.
     */
    @JsonKey("BILL_MONTH")
    public String billMonth;

    /**
     * The amount is text, not a number, so totals need a parse that fails on null or non-numeric
     * values, and nothing here links it to VnptService.sumAmount.
     */
    @JsonKey("BILL_AMOUNT")
    public String billAmount;

    @JsonKey("REGION_ID")
    public String regionId;

    /**
     * Null until set. Java serialization of an instance with a non-empty list needs MonthDetail to
     * be serializable.
     */
    @JsonKey("MONTH_DETAILS")
    public List<MonthDetail> monthDetails;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public List<MonthDetail> getMonthDetails() {
        return monthDetails;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setMonthDetails(List<MonthDetail> monthDetails) {
        this.monthDetails = monthDetails;
    }

}
