/*
 * Gathers the inputs for a cash-out request: partner and wallet ids, phone number, amount, fee and
 * total, content text, request id and date, and a secure code. It can be built empty and filled
 * through setters, or filled in one step by the full constructor; both paths only store values.
 * Amounts here are longs, unlike the String amounts of CashInRequest and CashOutRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashRequest implements Serializable {
    /**
     * amount, feeAmount and totalAmount are separate fields, and totalAmount is stored as passed.
     * Nothing here derives it from the other two, so a caller must set it. For example, amount
     * 100000 with feeAmount 1000 gives totalAmount 101000 only if the caller passes 101000.
     */
    public long amount;
    public long partnerId;
    public String cashOutContent;
    public String moreInfo;
    public String partnerTransactionId;
    public String phoneNumber;
    public long feeAmount;
    public long totalAmount;
    public int walletAccountType;
    public String walletUserId;
    public String requestDate;
    public String requestId;
    /**
     * secureCode is stored and returned as given; this class neither computes nor checks it.
     */
    public String secureCode;
    public long walletId;

    /**
     * The no-arg constructor leaves every long and int at 0 and every String at null until setters
     * run.
     */
    public CashOutCashRequest() {
    }

    /**
     * Parameters come in a different order from the field declarations, and many neighbouring ones
     * share a type. Swapping two longs such as amount and feeAmount, or two Strings such as
     * moreInfo and cashOutContent, still compiles and silently stores the wrong values.
     */
    public CashOutCashRequest(long partnerId, long walletId, String walletUserId, String phoneNumber, long amount, String moreInfo, String cashOutContent, String partnerTransactionId, long feeAmount, long totalAmount, int walletAccountType, String requestDate, String requestId, String secureCode) {
        this.partnerId = partnerId;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.amount = amount;
        this.moreInfo = moreInfo;
        this.cashOutContent = cashOutContent;
        this.partnerTransactionId = partnerTransactionId;
        this.feeAmount = feeAmount;
        this.totalAmount = totalAmount;
        this.walletAccountType = walletAccountType;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getCashOutContent() {
        return cashOutContent;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCashOutContent(String cashOutContent) {
        this.cashOutContent = cashOutContent;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
