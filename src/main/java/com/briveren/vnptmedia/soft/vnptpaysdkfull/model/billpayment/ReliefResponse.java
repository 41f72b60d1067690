/*
 * Holds the reply to a relief request, bound by Jackson from upper-case keys to six public String
 * fields: response code, description, secure code, request and response transaction ids, and
 * transaction time. The getters and setters only read and write those fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Has only the default constructor, which Jackson uses before filling the annotated fields; a key
 * missing from the JSON leaves its field null.
 */
public class ReliefResponse implements Serializable {


    @JsonProperty("RESPONSE_CODE")
    public String responseCode;

    @JsonProperty("DESCRIPTION")
    public String description;

    @JsonProperty("SECURE_CODE")
    public String secureCode;

    /**
     * Each id comes from the key named on its own field, keeping the response and request ids
     * distinct; the time stamp below stays unparsed text.
     */
    @JsonProperty("TRANS_RESPONSE_ID")
    public String transResponseId;

    @JsonProperty("TRANS_REQUEST_ID")
    public String transRequestId;

    @JsonProperty("TRANS_DATE_TIME")
    public String transDateTime;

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
