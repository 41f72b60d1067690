/*
 * Carries a request to change a loan case's status: wallet and wallet-user ids, phone number,
 * request date and id, the new status, a loan transaction id, free-form moreInfo and a secureCode,
 * all as Strings. It can be built empty and filled through setters, or filled all at once through
 * the nine-argument constructor. No value is checked or derived, so the status string and the
 * secureCode are sent exactly as the caller supplies them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class UpdateLoanCaseStatusRequest implements Serializable {
    public String walletId;
    public String walletUserId;
    public String requestDate;
    /**
     * A free-form String; this class accepts any status text, so the set of valid values is
     * determined entirely by the receiving side.
     */
    public String loanCaseStatus;
    public String loanTransactionId;
    public String moreInfo;
    public String phoneNumber;
    public String requestId;
    public String secureCode;

    /**
     * Needed because declaring the nine-argument constructor removes Java's default one; an object
     * created this way starts with every field null.
     */
    public UpdateLoanCaseStatusRequest() {
    }

    /**
     * The parameter order differs from the field declaration order: phoneNumber comes first and
     * requestId comes before secureCode. Since every parameter is a String, a call that follows
     * the field order still compiles but fills the wrong fields.
     */
    public UpdateLoanCaseStatusRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String loanCaseStatus, String loanTransactionId, String moreInfo, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanCaseStatus = loanCaseStatus;
        this.loanTransactionId = loanTransactionId;
        this.moreInfo = moreInfo;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getMoreInfo() {
        return moreInfo;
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

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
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

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
