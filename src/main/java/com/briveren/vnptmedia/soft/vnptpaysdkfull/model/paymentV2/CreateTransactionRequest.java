/*
 * Builds the body for creating a payment transaction. It extends BaseRequest, so every
 * constructor, including the empty one, first runs BaseRequest() and picks up platform, deviceId
 * and appInfo from the running app. The two full constructors copy the caller's wallet, amount,
 * service and channel values, set paymentType to V2, and copy the partner fields from
 * AppConfig.instance. secureCode and paymentAction are left for their setters. All amounts and ids
 * travel as strings, and walletAccountType is the only int.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

import app.util2.AppConfig;

/**
 * BaseRequest does not implement Serializable, so Java serialization writes only the fields
 * declared here. On deserialization BaseRequest() runs again and refills platform, deviceId and
 * appInfo from the device doing the reading.
 */
public class CreateTransactionRequest extends BaseRequest implements Serializable {
    public String walletId;
    public String currencyCode;
    public String transactionDetail;
    public String amount;
    public String userId;
    public String bankCode;
    public String serviceId;
    public String serviceProviderId;
    public String channelId;
    public String historyDetail;
    public String tokenRefresh;
    public String listGiftCard;
    /**
     * deviceInfo is a caller-supplied string set by the constructors, separate from the deviceId
     * and appInfo that BaseRequest fills.
     */
    public String deviceInfo;
    public String partnerAccountId;
    public String partnerAdditionInfo;
    /**
     * Initialised here as well as in the constructors, so an instance from the empty constructor
     * also reports V2 unless setPaymentType changes it.
     */
    public String paymentType="V2";
    /**
     * secureCode and paymentAction are assigned by no constructor and stay null until their
     * setters are called.
     */
    public String secureCode;
    public String paymentAction;
    /**
     * Defaults to 0, and only the fourteen-argument constructor or setWalletAccountType changes
     * it; for example, the thirteen-argument constructor leaves it at 0.
     */
    public int walletAccountType = 0;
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
     * @param historyDetail
     * @param tokenRefresh
     * @param listGiftCard
     */
    public CreateTransactionRequest(String walletId, String currencyCode, String transactionDetail, String amount, String userId, String bankCode, String serviceId, String serviceProviderId, String channelId, String historyDetail, String tokenRefresh, String listGiftCard,String deviceInfo) {
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.transactionDetail = transactionDetail;
        this.amount = amount;
        this.userId = userId;
        this.bankCode = bankCode;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.channelId = channelId;
        this.historyDetail = historyDetail;
        // tokenRefresh is taken from the caller here, and nothing in this class updates it from a
        // response.
        this.tokenRefresh = tokenRefresh;
        this.listGiftCard = listGiftCard;
        this.deviceInfo=deviceInfo;
        paymentType = "V2";
        // These are read from AppConfig.instance once, at construction, so later changes to
        // AppConfig do not reach an existing request. The empty constructor leaves both null.
        partnerAccountId = AppConfig.instance.partnerAccountId;
        partnerAdditionInfo = AppConfig.instance.partnerAdditionInfo;
    }
    /**
     * Assigns the same fields as the thirteen-argument constructor plus walletAccountType, so the
     * two bodies must be kept in step when a field is added.
     */
    public CreateTransactionRequest(String walletId, String currencyCode, String transactionDetail, String amount, String userId, String bankCode, String serviceId, String serviceProviderId, String channelId, String historyDetail, String tokenRefresh, String listGiftCard,String deviceInfo,int walletAccountType) {
        this.walletId = walletId;
        this.currencyCode = currencyCode;
        this.transactionDetail = transactionDetail;
        this.amount = amount;
        this.userId = userId;
        this.bankCode = bankCode;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.channelId = channelId;
        this.historyDetail = historyDetail;
        this.tokenRefresh = tokenRefresh;
        this.listGiftCard = listGiftCard;
        this.deviceInfo=deviceInfo;
        paymentType = "V2";
        this.walletAccountType = walletAccountType;
        partnerAccountId = AppConfig.instance.partnerAccountId;
        partnerAdditionInfo = AppConfig.instance.partnerAdditionInfo;
    }

    /**
     * Leaves each field declared here at its initializer (paymentType V2, walletAccountType 0) or
     * null. Only BaseRequest() fills platform, deviceId and appInfo.
     */
    public CreateTransactionRequest() {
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
     * @return The deviceInfo
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * @return The historyDetail
     */
    public String getHistoryDetail() {
        return historyDetail;
    }

    /**
     * @return The listGiftCard
     */
    public String getListGiftCard() {
        return listGiftCard;
    }

    /**
     * @return The partnerAccountId
     */
    public String getPartnerAccountId() {
        return partnerAccountId;
    }

    /**
     * @return The partnerAdditionInfo
     */
    public String getPartnerAdditionInfo() {
        return partnerAdditionInfo;
    }

    public String getPaymentAction() {
        return paymentAction;
    }

    /**
     * Returns V2 unless setPaymentType replaced it.
     */
    public String getPaymentType() {
        return paymentType;
    }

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
     * @return The tokenRefresh
     */
    public String getTokenRefresh() {
        return tokenRefresh;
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
     * Returns 0 for requests built with the thirteen-argument or empty constructor, unless
     * setWalletAccountType was called.
     */
    public int getWalletAccountType() {
        return walletAccountType;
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
     * @param deviceInfo The deviceInfo
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * @param historyDetail The historyDetail
     */
    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    /**
     * @param listGiftCard The listGiftCard
     */
    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    /**
     * @param partnerAccountId The partnerAccountId
     */
    public void setPartnerAccountId(String partnerAccountId) {
        // Replaces the value copied from AppConfig.instance for this request only.
        this.partnerAccountId = partnerAccountId;
    }

    /**
     * @param partnerAdditionInfo The partnerAdditionInfo
     */
    public void setPartnerAdditionInfo(String partnerAdditionInfo) {
        this.partnerAdditionInfo = partnerAdditionInfo;
    }

    public void setPaymentAction(String paymentAction) {
        this.paymentAction = paymentAction;
    }

    /**
     * Overwrites the V2 value set at construction, and nothing here checks the new value.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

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
     * @param tokenRefresh The tokenRefresh
     */
    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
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
     * Accepts any int, and this class enforces no range.
     */
    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    /**
     * @param walletId The walletId
     */
    public void setWalletId(String walletId) {
        // Like every setter here, it assigns without validation, so null or empty values are
        // stored as given.
        this.walletId = walletId;
    }
}
