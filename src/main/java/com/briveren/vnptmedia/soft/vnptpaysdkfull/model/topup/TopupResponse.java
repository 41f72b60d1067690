/*
 * Maps a top-up response onto Java fields using Jackson's JsonProperty, where the JSON keys are
 * upper-case with underscores. It covers card details, description, response code, secure code,
 * the transaction date-time and the request and response ids. Each annotation also renames the
 * matching getter and setter property, so serializing writes the same upper-case keys back. Every
 * value except the card list is a String, and nothing has a default, so a key missing from the
 * JSON leaves its field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class TopupResponse implements Serializable {

    /**
     * CARD_DETAILS binds to the CardDetail of the parent model package, not the topup CardDetail
     * that sits beside this class. The two types are not interchangeable.
     */
    @JsonProperty("CARD_DETAILS")
    public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetailList;
    @JsonProperty("DESCRIPTION")
    public String description;
    @JsonProperty("RESPONSE_CODE")
    public String responseCode;
    @JsonProperty("SECURE_CODE")
    public String secureCode;
    /**
     * The date-time stays an unparsed string in whatever format the JSON carries.
     */
    @JsonProperty("TRANS_DATE_TIME")
    public String transDateTime;
    @JsonProperty("TRANS_REQUEST_ID")
    public String transRequestId;
    @JsonProperty("TRANS_RESPONSE_ID")
    public String transResponseId;

    public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> getCardDetailList() {
        return cardDetailList;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getTransResponseId() {
        return transResponseId;
    }

    public void setCardDetailList(List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetailList) {
        this.cardDetailList = cardDetailList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setTransResponseId(String transResponseId) {
        this.transResponseId = transResponseId;
    }
}
