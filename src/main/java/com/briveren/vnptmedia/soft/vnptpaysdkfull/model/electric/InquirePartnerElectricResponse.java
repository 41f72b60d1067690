/*
 * Holds a bill inquiry reply: two status pairs, the request and response transaction ids, the
 * customer's name and address, service and payment identifiers, the bill amount, an inquire id, a
 * secure code and a list of BillDetail periods. Every field carries @Expose and @SerializedName,
 * so Gson can map the whole reply. inquireElectric returns the raw reply text rather than this
 * type. The no-argument constructor leaves every field null for Gson or the setters to fill, and
 * the nineteen-argument constructor sets them all at once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquirePartnerElectricResponse implements Serializable {

    /**
     * responseCode with description and partnerCode with partnerDescription are kept as separate
     * pairs. Nothing here combines or checks either pair.
     */
    @Expose
    @SerializedName("responseCode")
    public String responseCode;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("partnerCode")
    public String partnerCode;
    @Expose
    @SerializedName("partnerDescription")
    public String partnerDescription;
    /**
     * The key matches the request's transRequestId, so a caller can pair a reply with its request
     * by comparing the two values.
     */
    @Expose
    @SerializedName("transRequestId")
    public String transRequestId;
    @Expose
    @SerializedName("transResponseId")
    public String transResponseId;
    /**
     * options is kept as one plain string; any structure inside it is not parsed here.
     */
    @Expose
    @SerializedName("options")
    public String options;
    @Expose
    @SerializedName("nameCustomer")
    public String nameCustomer;
    @Expose
    @SerializedName("addressCustomer")
    public String addressCustomer;
    @Expose
    @SerializedName("serviceId")
    public String serviceId;
    @Expose
    @SerializedName("paymentCode")
    public String paymentCode;
    /**
     * billAmount is text, like the per-period amounts in BillDetail, so any total or comparison
     * needs a parse by the caller.
     */
    @Expose
    @SerializedName("billAmount")
    public String billAmount;

    @Expose
    @SerializedName("inquireId")
    public String inquireId;
    /**
     * The accessors for this field are named getSecureCodeCode and setSecureCodeCode, not
     * getSecureCode.
     */
    @Expose
    @SerializedName("secureCode")
    public String secureCode;
    /**
     * The JSON key is the singular billDetail, while the field and accessors use billDetails. A
     * reply without the key leaves this list null, not empty.
     */
    @Expose
    @SerializedName("billDetail")
    public List<BillDetail> billDetails;

    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;
    @Expose
    @SerializedName("ruleType")
    public String ruleType;

    @Expose
    @SerializedName("partnerConnection")
    public String partnerConnection;


    /**
     * Leaves every field null. Gson uses a no-argument constructor when one exists and then sets
     * the fields from the JSON.
     */
    public InquirePartnerElectricResponse() {
    }

    /**
     * Takes nineteen values in field order. Eighteen are strings, so swapped arguments compile
     * silently, and billDetails is the one list.
     */
    public InquirePartnerElectricResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String nameCustomer, String addressCustomer, String serviceId, String paymentCode, String billAmount, String inquireId, String secureCode, List<BillDetail> billDetails, String serviceCode, String serviceProviderCode, String ruleType, String partnerConnection) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.inquireId = inquireId;
        this.secureCode = secureCode;
        this.billDetails = billDetails;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.ruleType = ruleType;
        this.partnerConnection = partnerConnection;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it alter this response.
     */
    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public String getDescription() {
        return description;
    }

    public String getInquireId() {
        return inquireId;
    }

    public String getNameCustomer() {
        return nameCustomer;
    }

    public String getOptions() {
        return options;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerConnection() {
        return partnerConnection;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSecureCodeCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerConnection(String partnerConnection) {
        this.partnerConnection = partnerConnection;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSecureCodeCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
