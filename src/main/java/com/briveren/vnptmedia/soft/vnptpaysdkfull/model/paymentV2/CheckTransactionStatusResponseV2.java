package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

/**
 * Status reply built on BaseResponse. No serialized-name annotations here, so renaming a public
 * field changes the name a reflection-based mapper matches against.
 */
public class CheckTransactionStatusResponseV2 extends BaseResponse{
    /**
     * Balance is kept as a string; nothing in this class parses or checks it.
     */
    public String availableBalance;
    public String responseData;
    public String status;
    public String tokenRefresh;
    public String transactionId;

    /**
     * @return The availableBalance
     */
    public String getAvailableBalance() {
        return availableBalance;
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
