/*
 * Status-check reply that Gson maps from JSON using the @SerializedName keys, each equal to its
 * field name. Unlike CheckTransactionStatusResponseV2, it does not extend BaseResponse and
 * declares errorCode and errorDescription itself. Every field is a String, so values such as the
 * balance reach callers as text to be parsed. It implements Serializable, so an instance can be
 * passed whole through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTransactionStatusResponseV3 implements Serializable {
    @Expose
    @SerializedName("availableBalance")
    public String availableBalance;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    /**
     * The field order here differs from the getters, but Gson matches by key, not by position, so
     * order does not affect parsing.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("responseData")
    public String responseData;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;
    @Expose
    @SerializedName("transactionId")
    public String transactionId;

    /**
     * @return The availableBalance
     */
    public String getAvailableBalance() {
        return availableBalance;
    }

    /**
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return The errorDescription
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * @return The responseData
     */
    public String getResponseData() {
        return responseData;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The tokenRefresh
     */
    public String getTokenRefresh() {
        return tokenRefresh;
    }

    /**
     * @return The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @param availableBalance The availableBalance
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @param errorDescription The errorDescription
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * @param responseData The responseData
     */
    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param tokenRefresh The tokenRefresh
     */
    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    /**
     * @param transactionId The transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
