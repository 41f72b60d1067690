/*
 * Carries the fields of a wallet debit request as a serializable set of public strings plus an int
 * account type. The constructor fills the order, token, gift-card, device and secure-code fields
 * from its arguments and copies the partner account and addition info from the shared AppConfig
 * instance. Every other field is left for the caller to set through its setter before the object
 * is used.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

import app.util2.AppConfig;

public class CoreAppDebitRequest implements Serializable{

    public String requestId;
    public String partnerAccountId;
    /**
     * Starts as an empty string rather than null, since the constructor never sets it; requestId
     * and secureCodeDebit have no such default and stay null until their setters run.
     */
    public String password = "";
    public String partnerAdditionInfo;
    public String merchantOrderId;
    public String tokenRefresh;
    public String deviceInfo;
    public String listGiftCard;
    public String secureCode;
    public String secureCodeDebit;
    public int accountType;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getSecureCodeDebit() {
        return secureCodeDebit;
    }

    public void setSecureCodeDebit(String secureCodeDebit) {
        this.secureCodeDebit = secureCodeDebit;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPartnerAccountId() {
        return partnerAccountId;
    }

    public void setPartnerAccountId(String partnerAccountId) {
        this.partnerAccountId = partnerAccountId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPartnerAdditionInfo() {
        return partnerAdditionInfo;
    }

    public void setPartnerAdditionInfo(String partnerAdditionInfo) {
        this.partnerAdditionInfo = partnerAdditionInfo;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String orderId) {
        this.merchantOrderId = orderId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    /**
     * The parameter named cardNumber is stored into tokenRefresh, the same mapping the constructor
     * uses.
     */
    public void setTokenRefresh(String cardNumber) {
        this.tokenRefresh = cardNumber;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    /**
     * accountType is not assigned here, so it stays 0 until setAccountType is called.
     */
    public CoreAppDebitRequest(String orderId, String cardNumber, String listGiftCard, String deviceInfo, String secureCode) {
        this.merchantOrderId = orderId;
        this.tokenRefresh = cardNumber;
        this.listGiftCard = listGiftCard;
        this.deviceInfo = deviceInfo;
        this.secureCode = secureCode;
        // Partner details come from the shared SDK configuration
        AppConfig config = AppConfig.instance;
        // The values are copied once, at construction, so later changes to AppConfig.instance do
        // not reach a request that is already built.
        this.partnerAccountId = config.partnerAccountId;
        this.partnerAdditionInfo = config.partnerAdditionInfo;
    }
}
