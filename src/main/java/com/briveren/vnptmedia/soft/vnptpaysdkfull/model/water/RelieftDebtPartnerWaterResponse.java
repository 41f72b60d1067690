/*
 * Holds the server's reply to the water debt-relief request. Gson reads upper-case JSON keys into
 * public String fields and a list of CardDetail entries. The reply carries both the request's
 * transaction id and a separate response id, plus a time and a secure code. No constructor is
 * declared, so only the implicit no-argument one exists. Every field therefore starts null and is
 * filled only from the JSON or through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of an instance also needs the CardDetail elements to be serializable whenever
 * the list is non-null.
 */
public class RelieftDebtPartnerWaterResponse implements Serializable{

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
    @SerializedName("TRANS_DATE_TIME")
    public String transDateTime;

    @Expose
    @SerializedName("SECURE_CODE")
    public String secureCode;

    /**
     * Null when CARD_DETAILS is absent from the JSON, so callers must check before iterating.
     */
    @Expose
    @SerializedName("CARD_DETAILS")
    public List<CardDetail> cardDetailList = null;

    /**
     * Returns the held list itself, not a copy, so edits through it change this response.
     */
    public List<CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public void setCardDetailList(List<CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
