/*
 * Carries eight string values for one request: merchant order id, card name and number, account
 * number, otp, create and expire dates, and secure code. It has no logic beyond storing them. An
 * instance is filled either through the eight-argument constructor or through the empty
 * constructor followed by setters. The fields are also public, so a direct write and a setter call
 * have the same effect.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

public class InitLocalWithOtpRequestV2 {
    public String merchantOrderId;
    public String cardName;
    public String cardNumber;
    public String accountNumber;
    public String otp;
    /**
     * Both dates are kept as raw strings, and nothing here parses or checks their format.
     */
    public String createDate;
    public String expireDate;
    public String secureCode;

    /**
     * Leaves every field null until a setter or a direct write fills it.
     */
    public InitLocalWithOtpRequestV2() {
    }

    /**
     * All eight parameters are String, so swapping two arguments still compiles; pass them in
     * field order, from merchantOrderId first to secureCode last.
     */
    public InitLocalWithOtpRequestV2(String merchantOrderId, String cardName, String cardNumber, String accountNumber, String otp, String createDate, String expireDate, String secureCode) {
        this.merchantOrderId = merchantOrderId;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.otp = otp;
        this.createDate = createDate;
        this.expireDate = expireDate;
        this.secureCode = secureCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOtp() {
        return otp;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
