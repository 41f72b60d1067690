/*
 * Holds the outcome of a bill payment: an error code and description, wallet and transaction ids,
 * the partner's and the merchant's response codes, descriptions and transaction ids, free-text
 * details and an OTP id. It has only the default constructor and no serialization annotations, and
 * it does not implement Serializable, so values enter only through the public fields or the
 * setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

public class PaymentBillResult {
    /**
     * Every field starts as "" rather than null, so an unset value reads as an empty string. A
     * setter called with null still stores null, and a later call such as isEmpty() on it then
     * throws.
     */
    public String errorCode = "";
    public String errorDescription = "";
    public String walletId = "";
    public String transactionId = "";
    public String partnerTransactionId = "";
    /**
     * Three sets of codes sit side by side: the top-level error pair, the partner pair and the
     * merchant pair. Each is stored independently, with no rule linking them.
     */
    public String partnerResponseCode = "";
    public String partnerDescription = "";
    public String merchantResponseCode = "";
    public String merchantDescription = "";
    public String merchantTransactionId = "";
    /**
     * Free text; no structure is imposed on it here.
     */
    public String details = "";
    public String otpId = "";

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
