/*
 * Holds the reply to a water-bill inquiry in the form Gson reads it. Each public field is bound by
 * @SerializedName to an upper-case JSON key, and @Expose keeps it when the Gson instance excludes
 * unannotated fields. Every value arrives as a String, amounts included, so nothing here parses or
 * validates. Besides status codes and transaction ids, it carries the customer name and address
 * and a list of bill lines. Most accessors use upper-case names that mirror the JSON keys rather
 * than the field names, so callers use forms such as getBILLAMOUNT.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of an instance succeeds only when the BillDetail elements of a non-null list
 * are serializable too.
 */
public class InquirePartnerWaterResponse implements Serializable {

    @Expose
    @SerializedName("RESPONSE_CODE")
    public String responseCode;

    @Expose
    @SerializedName("DESCRIPTION")
    public String description;

    @Expose
    @SerializedName("PARTNER_CODE")
    public String partnerCode;

    @Expose
    @SerializedName("PARTNER_DESCRIPTION")
    public String partnerDescription;

    @Expose
    @SerializedName("TRANS_REQUEST_ID")
    public String transRequestId;

    @Expose
    @SerializedName("TRANS_RESPONSE_ID")
    public String transResponseId;

    @Expose
    @SerializedName("OPTIONS")
    public String options;

    @Expose
    @SerializedName("SERVICE_ID")
    public String serviceId;

    @Expose
    @SerializedName("PAYMENT_CODE")
    public String paymentCode;

    /**
     * Kept as text exactly as received, so a caller that needs arithmetic must parse it and handle
     * null or malformed values itself.
     */
    @Expose
    @SerializedName("BILL_AMOUNT")
    public String billAmount;

    @Expose
    @SerializedName("SECURE_CODE")
    public String secureCode;

    /**
     * Stays null when the JSON has no BILL_DETAILS key, so readers must check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("BILL_DETAILS")
    public List<BillDetail> bILLDETAILS = null;

    @Expose
    @SerializedName("NAME_CUSTOMER")
    public String nameCustomer;

    @Expose
    @SerializedName("ADDRESS_CUSTOMER")
    public String addressCustomer;

    /**
     * Gson can build instances through this constructor. Any key absent from the JSON then leaves
     * its field null.
     */
    public InquirePartnerWaterResponse() {
    }

    /**
     * Arguments are assigned in order, and all but bILLDETAILS are Strings, so swapping two of
     * them still compiles and silently misplaces values. The list is stored as passed, without a
     * copy.
     */
    public InquirePartnerWaterResponse(String responseCode, String description, String partnerCode, String partnerDescription, String transRequestId, String transResponseId, String options, String serviceId, String paymentCode, String billAmount, String secureCode, List<BillDetail> bILLDETAILS, String nameCustomer, String addressCustomer) {
        this.responseCode = responseCode;
        this.description = description;
        this.partnerCode = partnerCode;
        this.partnerDescription = partnerDescription;
        this.transRequestId = transRequestId;
        this.transResponseId = transResponseId;
        this.options = options;
        this.serviceId = serviceId;
        this.paymentCode = paymentCode;
        this.billAmount = billAmount;
        this.secureCode = secureCode;
        this.bILLDETAILS = bILLDETAILS;
        this.nameCustomer = nameCustomer;
        this.addressCustomer = addressCustomer;
    }

    public String getAddressCustomer() {
        return addressCustomer;
    }

    public void setAddressCustomer(String addressCustomer) {
        this.addressCustomer = addressCustomer;
    }

    public String getBILLAMOUNT() {
        return billAmount;
    }

    public void setBILLAMOUNT(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Hands back the same list the object holds, so changes made through it alter this response.
     */
    public List<BillDetail> getBILLDETAILS() {
        return bILLDETAILS;
    }

    public void setBILLDETAILS(List<BillDetail> bILLDETAILS) {
        this.bILLDETAILS = bILLDETAILS;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    /**
     * The customer name and address accessors use camel case, unlike the upper-case accessors for
     * the other fields.
     */
    public String getNameCustomer() {
        return nameCustomer;
    }

    public void setNameCustomer(String nameCustomer) {
        this.nameCustomer = nameCustomer;
    }

    public String getOPTIONS() {
        return options;
    }

    public void setOPTIONS(String options) {
        this.options = options;
    }

    public String getPARTNERCODE() {
        return partnerCode;
    }

    public void setPARTNERCODE(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPARTNERDESCRIPTION() {
        return partnerDescription;
    }

    public void setPARTNERDESCRIPTION(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public String getPAYMENTCODE() {
        return paymentCode;
    }

    public void setPAYMENTCODE(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getRESPONSECODE() {
        return responseCode;
    }

    public void setRESPONSECODE(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getSECURECODE() {
        return secureCode;
    }

    public void setSECURECODE(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getSERVICEID() {
        return serviceId;
    }

    public void setSERVICEID(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTRANSREQUESTID() {
        return transRequestId;
    }

    public void setTRANSREQUESTID(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public String getTRANSRESPONSEID() {
        return transResponseId;
    }

    public void setTRANSRESPONSEID(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
