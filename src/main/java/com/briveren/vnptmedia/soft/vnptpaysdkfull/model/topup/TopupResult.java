/*
 * Gathers what a top-up hands back to the caller. This includes error, merchant and partner codes
 * with their descriptions, transaction ids from the wallet, merchant and partner sides, an OTP id,
 * free-form details and any card details. Every String field starts empty while cardDetail starts
 * null. Callers can therefore compare the strings without null checks unless a setter has stored
 * null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.util.List;

public class TopupResult {

    /**
     * Uses the parent model package's CardDetail, the same type as TopupResponse.cardDetailList,
     * so a list from a response can be assigned here directly. It stays null until set.
     */
    public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetail = null;
    /**
     * Empty-string defaults make an unset field read as "" rather than null. The setters store
     * null exactly as given, after which that field reads null.
     */
    public String details = "";
    public String errorCode = "";
    public String errorDescription = "";
    public String merchantDescription = "";
    public String merchantResponseCode = "";
    public String merchantTransactionId = "";
    /**
     * TopupRequest has a field with the same name, otpId, so the two can be matched by name.
     */
    public String otpId = "";
    public String partnerDescription = "";
    public String partnerResponseCode = "";
    /**
     * Three transaction ids sit side by side here: partnerTransactionId, merchantTransactionId and
     * transactionId. Only partnerTransactionId shares its name with a TopupRequest field.
     */
    public String partnerTransactionId = "";
    public String transactionId = "";
    public String walletId = "";

    public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> getCardDetail() {
        return cardDetail;
    }

    public String getDetails() {
        return details;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMerchantDescription() {
        return merchantDescription;
    }

    public String getMerchantResponseCode() {
        return merchantResponseCode;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerResponseCode() {
        return partnerResponseCode;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setCardDetail(List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetail) {
        this.cardDetail = cardDetail;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setMerchantDescription(String merchantDescription) {
        this.merchantDescription = merchantDescription;
    }

    public void setMerchantResponseCode(String merchantResponseCode) {
        this.merchantResponseCode = merchantResponseCode;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerResponseCode(String partnerResponseCode) {
        this.partnerResponseCode = partnerResponseCode;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
