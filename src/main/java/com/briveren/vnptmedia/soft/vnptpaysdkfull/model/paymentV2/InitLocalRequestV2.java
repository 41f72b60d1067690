package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

/**
 * Local-init request that does not extend BaseRequest, so it carries no platform, deviceId or
 * appInfo, and it is not Serializable.
 */
public class InitLocalRequestV2 {
    public String walletId;
    public String currencyCode;
    public String transactionDetail;
    /**
     * Amount stays a string; no parsing, range or sign check is done here.
     */
    public String amount;
    public String userId;
    public String bankCode;
    public String serviceId;
    public String serviceProviderId;
    public String channelId;
    /**
     * Not a constructor argument; null until setSecureCode is called, so callers that need it must
     * set it after construction.
     */
    public String secureCode;

    /**
     * constructor
     *
     * @param walletId
     * @param currencyCode
     * @param transactionDetail
     * @param amount
     * @param userId
     * @param bankCode
     * @param serviceId
     * @param serviceProviderId
     * @param channelId
     */
    public InitLocalRequestV2(String walletId, String currencyCode, String transactionDetail, String amount, String userId, String bankCode, String serviceId, String serviceProviderId, String channelId) {
        // Values are stored as given, with no null, empty or format check.
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.transactionDetail = transactionDetail;
        this.amount = amount;
        this.userId = userId;
        this.bankCode = bankCode;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.channelId = channelId;
    }

    /**
     * @return The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return The bankCode
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * @return The channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @return The currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @return The secureCode
     */
    public String getSecureCode() {
        return secureCode;
    }

    /**
     * @return The serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * @return The serviceProviderId
     */
    public String getServiceProviderId() {
        return serviceProviderId;
    }

    /**
     * @return The transactionDetail
     */
    public String getTransactionDetail() {
        return transactionDetail;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return The walletId
     */
    public String getWalletId() {
        return walletId;
    }

    /**
     * @param amount The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param bankCode The bankCode
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * @param channelId The channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * @param currencyCode The currencyCode
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @param secureCode The secureCode
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * @param serviceId The serviceId
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @param serviceProviderId The serviceProviderId
     */
    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    /**
     * @param transactionDetail The transactionDetail
     */
    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param walletId The walletId
     */
    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
