/*
 * Wraps a wallet service reply: data holds the payload next to errorCode, errorDescription,
 * requestId and tokenRefresh. The string fields start as empty strings and data as null, so a new
 * instance reads as empty strings rather than null until set. The Gson annotation maps errorCode
 * to the same JSON key its field name already gives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WalletUserResponse implements Serializable {

    public WalletInfor data = null;

    @SerializedName("errorCode")
    public String errorCode = "";
    public String errorDescription = "";
    public String requestId = "";
    public String tokenRefresh = "";

    public WalletInfor getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(WalletInfor data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
