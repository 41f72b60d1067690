/*
 * Bundles one OTP confirmation for a loan: the phone number, wallet and user identifiers, a
 * request date and id, the loan transaction and case ids, the OTP value and a secure code. Every
 * field is a String, including the wallet ids. The fields can be filled through the nine-argument
 * constructor or through the setters, and no value is checked on the way in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class ConfirmLoanOtpRequest implements Serializable {
    public String phoneNumber;
    /**
     * walletId and walletUserId are Strings here, while LinkViaNapasRequest keeps them as long, so
     * a caller moving an id between the two converts it; for example, the long 42 becomes "42".
     */
    public String walletId;
    public String walletUserId;
    public String requestDate;
    public String loanTransactionId;
    /**
     * Spelled with a lowercase l, matching its getter and setter and the field of the same name in
     * ConfirmOtpForRepaymentRequest.
     */
    public String seabankloanCaseId;
    public String seabankOtpValue;
    public String requestId;
    public String secureCode;

    /**
     * Leaves all nine fields null, for building the request through the setters.
     */
    public ConfirmLoanOtpRequest() {
    }

    /**
     * Assigns each argument to the field of the same name. All nine parameters are Strings, so
     * passing them out of order still compiles and only shows up later as wrong values.
     */
    public ConfirmLoanOtpRequest(String phoneNumber, String walletId, String walletUserId, String requestDate, String loanTransactionId, String seabankloanCaseId,
                                 String seabankOtpValue, String requestId, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.requestDate = requestDate;
        this.loanTransactionId = loanTransactionId;
        this.seabankloanCaseId = seabankloanCaseId;
        this.seabankOtpValue = seabankOtpValue;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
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

    public String getSeabankOtpValue() {
        return seabankOtpValue;
    }

    public String getSeabankloanCaseId() {
        return seabankloanCaseId;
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

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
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

    public void setSeabankOtpValue(String seabankOtpValue) {
        this.seabankOtpValue = seabankOtpValue;
    }

    public void setSeabankloanCaseId(String seabankloanCaseId) {
        this.seabankloanCaseId = seabankloanCaseId;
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
