/*
 * Response envelope for a flight search. The strings responseCode, description, tranDateTime and
 * secureCode surround a nested SearchFlyNowResponse, which carries its own IsError, ErrorCode and
 * Error. The envelope status and the nested status are separate fields and are read independently.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlyResponse implements Serializable {
    public String responseCode;
    public String description;
    public String tranDateTime;
    /**
     * Starts as an empty SearchFlyNowResponse. After the no-argument constructor,
     * getData().getData() yields an empty list instead of failing on null.
     */
    public SearchFlyNowResponse data = new SearchFlyNowResponse();
    public String secureCode;

    public SearchFlyResponse(){}

    /**
     * Assigns data exactly as passed, so a null argument replaces the default object and later
     * getData calls return null.
     */
    public SearchFlyResponse(String responseCode, String description, String tranDateTime, SearchFlyNowResponse data, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.data = data;
        this.secureCode = secureCode;
    }

    public SearchFlyNowResponse getData() {
        return data;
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

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(SearchFlyNowResponse data) {
        this.data = data;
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

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }
}
