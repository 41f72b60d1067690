/*
 * Carries an OTP-confirmed wallet debit request as a serializable object of public fields. The
 * constructor takes the OTP id and value, an int order id, a history detail, a secure code, a
 * token and a device string, then copies the partner account and addition info from the shared
 * AppConfig instance. Unlike CoreAppDebitRequest, merchantOrderId here is an int, and there is no
 * password or gift-card field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

import app.util2.AppConfig;

public class CoreAppDebitRequestWithOtp  implements Serializable{
    public String requestId;
    public String partnerAccountId;
    public String partnerAdditionInfo;
    public String secureCodeDebit;
    public String secureCode;
    /**
     * Held as an int here, while CoreAppDebitRequest holds the same-named field as a String, so
     * values cannot be passed between the two classes without conversion.
     */
    public int merchantOrderId;
    public String tokenRefresh;
    public String deviceInfo;
    public int accountType;
    public String otpValue;
    public String otpId;
    public String historyDetail;

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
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

    public String getPartnerAdditionInfo() {
        return partnerAdditionInfo;
    }

    public void setPartnerAdditionInfo(String partnerAdditionInfo) {
        this.partnerAdditionInfo = partnerAdditionInfo;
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

    public int getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(int merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    /**
     * requestId, secureCodeDebit and accountType are not set here: the two strings stay null and
     * accountType stays 0 until their setters run.
     */
    public CoreAppDebitRequestWithOtp(String otpId, int merchantOrderId, String otpValue, String history_Detail, String secureCode, String tokenMain, String ipMain) {
        this.otpId= otpId;
        this.merchantOrderId = merchantOrderId;
        this.otpValue = otpValue;
        this.historyDetail = history_Detail;
        this.secureCode = secureCode;
        // tokenMain is stored as tokenRefresh and, on the next line, ipMain as deviceInfo, so
        // callers must pass them in that order.
        this.tokenRefresh = tokenMain;
        this.deviceInfo = ipMain;
        // Partner details come from the shared SDK configuration
        AppConfig config = AppConfig.instance;
        // Read once at construction; a later change to AppConfig.instance does not update this
        // request.
        this.partnerAccountId = config.partnerAccountId;
        this.partnerAdditionInfo = config.partnerAdditionInfo;
    }
}
