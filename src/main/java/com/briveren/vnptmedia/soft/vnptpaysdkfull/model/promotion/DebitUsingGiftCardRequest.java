/*
 * Carries the inputs of a debit that uses gift cards: wallet id, amount, discount and fee amounts,
 * reference transaction and system, detail and description, OTP id and value, service and provider
 * codes, a client side process flag and a gift card list. Money and wallet values are longs and
 * every text value is a String. It is filled either through the full constructor or through the
 * setters, and nothing here computes or checks any value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class DebitUsingGiftCardRequest implements Serializable{
    /**
     * The wallet id is a long here, while ActiveVoucherRequest keeps its user wallet id as a
     * String.
     */
    public long walletId;
    /**
     * amount, discountAmount and feeAmount are separate longs; no total or net value is derived
     * from them here.
     */
    public long amount;
    public String referenceTransactionId;
    public String referenceSystem;
    public String detail;
    public String description;
    public String otpId;
    public String otpValue;
    public String serviceCode;
    public String serviceProviderCode;
    public long discountAmount;
    public long feeAmount;
    /**
     * An int rather than a boolean, so any int value is accepted; the no-arg constructor leaves it
     * at 0.
     */
    public int clientSideProcess;
    /**
     * Several gift cards are held in one String, not a List, so any joining or encoding of the
     * cards is done by the caller.
     */
    public String listGiftCard;

    /**
     * Leaves the longs and the int at 0 and every String null.
     */
    public DebitUsingGiftCardRequest() {
    }

    /**
     * Fourteen positional parameters, with runs of adjacent longs and adjacent Strings. Swapping
     * two of the same type compiles and silently stores values in the wrong fields. The parameter
     * order matches the field declarations.
     */
    public DebitUsingGiftCardRequest(long walletId, long amount, String referenceTransactionId, String referenceSystem, String detail, String description, String otpId, String otpValue, String serviceCode, String serviceProviderCode, long discountAmount, long feeAmount, int clientSideProcess, String listGiftCard) {
        this.walletId = walletId;
        this.amount = amount;
        this.referenceTransactionId = referenceTransactionId;
        this.referenceSystem = referenceSystem;
        this.detail = detail;
        this.description = description;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.clientSideProcess = clientSideProcess;
        this.listGiftCard = listGiftCard;
    }

    public long getAmount() {
        return amount;
    }

    public int getClientSideProcess() {
        return clientSideProcess;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public String getListGiftCard() {
        return listGiftCard;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setClientSideProcess(int clientSideProcess) {
        this.clientSideProcess = clientSideProcess;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setListGiftCard(String listGiftCard) {
        this.listGiftCard = listGiftCard;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
