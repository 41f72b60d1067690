/*
 * Holds the result of a bill inquiry read from a JSON reply with upper-case keys such as
 * RESPONSE_CODE and BILL_DETAILS. Jackson @JsonProperty annotations on the public fields bind each
 * key. Every value stays a String, amounts included, so any parsing or checking happens wherever
 * the caller reads it. The bill lines arrive as a list of BillDetail, and inquireResponseV2 can
 * carry a second, camelCase-keyed form of the inquiry. Jackson links each getter and setter to the
 * field with the same logical name, so the key on the field also applies to output written through
 * the getter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the class
 * shape. Adding or removing a member changes that id, and instances serialized before the change
 * no longer deserialize.
 */
public class InquireResponse implements Serializable {

    @JsonProperty("RESPONSE_CODE")
    public String responseCode;

    @JsonProperty("DESCRIPTION")
    public String description;

    @JsonProperty("SECURE_CODE")
    public String sercureCode;

    @JsonProperty("RELIEF_ALL")
    public String reliefAll;

    @JsonProperty("TRANS_REQUEST_ID")
    public String transResponseId;

    @JsonProperty("TRANS_RESPONSE_ID")
    public String transRequestId;

    @JsonProperty("OPTIONS")
    public String options;

    @JsonProperty("REGION_ID")
    public String regionId;

    @JsonProperty("CUSTOMER_ID")
    public String customerId;

    @JsonProperty("CUSTOMER_NAME")
    public String customerName;

    @JsonProperty("CUSTOMER_ADDRESS")
    public String customerAddress;

    /**
     * The amount is kept as received text and nothing here checks that it is numeric, so a value
     * such as "150000" must be parsed by whoever reads it.
     */
    @JsonProperty("BILL_AMOUNT")
    public String billAmount;

    /**
     * Stays null when the key is absent from the JSON, while an empty JSON array gives an empty
     * list, so readers must handle both.
     */
    @JsonProperty("BILL_DETAILS")
    public List<BillDetail> billDetailList;

    public InquireResponseV2 inquireResponseV2;

    public InquireResponse() {
    }

    /**
     * Sets every annotated field and leaves inquireResponseV2 null. Jackson builds instances
     * through the no-argument constructor above and then fills the fields, so this one serves code
     * that creates responses by hand.
     */
    public InquireResponse(String responseCode, String description, String sercureCode, String reliefAll, String transResponseId, String transRequestId, String options, String regionId, String customerId, String customerName, String customerAddress, String billAmount, List<BillDetail> billDetailList) {
        this.responseCode = responseCode;
        this.description = description;
        this.sercureCode = sercureCode;
        this.reliefAll = reliefAll;
        this.transResponseId = transResponseId;
        this.transRequestId = transRequestId;
        this.options = options;
        this.regionId = regionId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.billAmount = billAmount;
        this.billDetailList = billDetailList;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public List<BillDetail> getBillDetailList() {
        return billDetailList;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public InquireResponseV2 getInquireResponseV2() {
        return inquireResponseV2;
    }

    public String getOptions() {
        return options;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getReliefAll() {
        return reliefAll;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSercureCode() {
        return sercureCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDetailList(List<BillDetail> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireResponseV2(InquireResponseV2 inquireResponseV2) {
        this.inquireResponseV2 = inquireResponseV2;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setReliefAll(String reliefAll) {
        this.reliefAll = reliefAll;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSercureCode(String sercureCode) {
        this.sercureCode = sercureCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
